/*
 * Copies one message's text through ShareHelper's copy mode and shows an interstitial on every
 * other click, using a counter kept on the adapter and shared with WhatsAppClickListener.
 */
package com.ellara.teresangyara.LiveFeed;

import android.app.Activity;
import android.view.View;

import com.ellara.teresangyara.Activities.ApplicationLoader;
import com.ellara.teresangyara.Support.ShareHelper;

class LiveCopyClickListener implements View.OnClickListener {

    private final LiveFeedAdapter adapter;
    private final LiveMessage message;

    LiveCopyClickListener(LiveFeedAdapter adapter, LiveMessage message) {
        this.adapter = adapter;
        this.message= message;
    }

    @Override
    public void onClick(View view) {
        ShareHelper.share(adapter.context, message.getText(), ShareHelper.COPY);
        // Tested before the increment: a count of 4 shows the ad and becomes 5, while 5 shows none
        // and becomes 6.
        if (adapter.clickCount % 2 == 0) {
            ApplicationLoader.instance.showInterstitial((Activity) adapter.context);
        }
        adapter.clickCount++;
    }
}
