/*
 * Share button on a live-feed row; it passes the text to ShareHelper's share mode, then shows an
 * interstitial when the adapter's clickCount is even and increments it.
 */
package com.ellara.teresangyara.LiveFeed;

import android.app.Activity;
import android.view.View;

import com.ellara.teresangyara.Activities.ApplicationLoader;
import com.ellara.teresangyara.Support.ShareHelper;

class LiveShareClickListener implements View.OnClickListener {
    final LiveFeedAdapter adapter;
    final LiveMessage item;

    LiveShareClickListener(LiveFeedAdapter adapter, LiveMessage item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ShareHelper.share(adapter.context, item.getText(), ShareHelper.SHARE);
        // For example, a count of 1 gives no ad and becomes 2, so the next tap shows one.
        if (adapter.clickCount % 2 == 0) {
            ApplicationLoader.showInterstitial((Activity) adapter.context);
        }
        adapter.clickCount++;
    }
}
