/*
 * Ad listener tied to a TopicListFragment; its load-failure callback is empty, so failed loads are
 * ignored.
 */
package com.ellara.teresangyara.TopicCategory;

import com.google.android.gms.ads.AdListener;

class MessageAdListener extends AdListener {

    final TopicListFragment activity;

    MessageAdListener(TopicListFragment activity){
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
