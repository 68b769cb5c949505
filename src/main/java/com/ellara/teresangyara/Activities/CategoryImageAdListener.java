package com.ellara.teresangyara.Activities;

import com.google.android.gms.ads.AdListener;

/**
 * Native ad loader listener for the image list; load failures are ignored.
 */
class CategoryImageAdListener extends AdListener {

    final CategoryImageList list;

    CategoryImageAdListener (CategoryImageList list){
        this.list = list;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
