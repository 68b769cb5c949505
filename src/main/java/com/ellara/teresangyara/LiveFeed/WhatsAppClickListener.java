/*
 * Sends one message's text through ShareHelper's WhatsApp mode and shows an interstitial whenever
 * the adapter's click counter is even before it is bumped.
 */
package com.ellara.teresangyara.LiveFeed;

import android.app.Activity;
import android.view.View;

import com.ellara.teresangyara.Activities.ApplicationLoader;
import com.ellara.teresangyara.Support.ShareHelper;

class WhatsAppClickListener implements View.OnClickListener {

    private final LiveFeedAdapter adapter;
    private final LiveMessage message;

    WhatsAppClickListener(LiveFeedAdapter adapter, LiveMessage message) {
        this.adapter = adapter;
        this.message= message;
    }

    @Override
    public void onClick(View view) {
        ShareHelper.share(adapter.context, message.getText(), ShareHelper.WHATSAPP);
        // The counter is shared with LiveCopyClickListener, so copies and WhatsApp sends alternate
        // together: counts 2 and 4 show ads, while 3 and 5 do not.
        if (adapter.clickCount % 2 == 0) {
            ApplicationLoader.instance.showInterstitial((Activity) adapter.context);
        }
        adapter.clickCount++;
    }
}
