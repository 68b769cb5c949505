/*
 * Ad listener tied to a CategoryMessageActivity whose load-failure callback does nothing, so
 * failed loads are ignored.
 */
package com.ellara.teresangyara.TopicCategory;

import com.google.android.gms.ads.AdListener;

class CategoryAdListener extends AdListener {

    final CategoryMessageActivity activity;

    CategoryAdListener(CategoryMessageActivity activity){this.activity = activity;}

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
