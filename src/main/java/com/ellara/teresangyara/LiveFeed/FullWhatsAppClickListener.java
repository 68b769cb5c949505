/*
 * WhatsApp button of the full-message screen; it sends the current text of the activity's
 * messageText through ShareHelper, with no interstitial or counter.
 */
package com.ellara.teresangyara.LiveFeed;

import android.view.View;

import com.ellara.teresangyara.Support.ShareHelper;

class FullWhatsAppClickListener implements View.OnClickListener {
    final FullMessageLiveActivity activity;

    FullWhatsAppClickListener(FullMessageLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareHelper.share(activity, activity.messageText.getText().toString(), ShareHelper.WHATSAPP);
    }
}
