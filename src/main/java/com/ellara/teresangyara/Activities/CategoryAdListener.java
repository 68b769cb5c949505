package com.ellara.teresangyara.Activities;

import com.google.android.gms.ads.AdListener;

/**
 * Native ad loader listener; load failures are ignored.
 */
class CategoryAdListener extends AdListener {
    final CategoryActivity activity;
    CategoryAdListener(CategoryActivity activity) { this.activity = activity; }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
