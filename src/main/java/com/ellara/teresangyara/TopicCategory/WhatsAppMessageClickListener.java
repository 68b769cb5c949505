package com.ellara.teresangyara.TopicCategory;

import android.app.Activity;
import android.view.View;

import com.ellara.teresangyara.Activities.ApplicationLoader;
import com.ellara.teresangyara.Support.ShareHelper;

/**
 * Sends the message to WhatsApp; the ad cadence is shared with the other share buttons.
 */
class WhatsAppMessageClickListener implements View.OnClickListener
{
    final CategoryMessageAdapter adapter;
    final String message;
    WhatsAppMessageClickListener(CategoryMessageAdapter ucc,String m)
    {
        super();
        adapter = ucc;
        message = m;
    }

    @Override
    public void onClick(View view) {
        // The send is issued before the ad check and before the counter update.
        ShareHelper.share(adapter.context, message, ShareHelper.WHATSAPP);
        // An even count before the increment shows the ad; the count starts at 1, so the second share shows one.
        if (adapter.shareCount % 2 == 0) {
            ApplicationLoader.instance.showInterstitial((Activity) adapter.context);
        }
        // The click is counted whatever the send's outcome, since nothing here reads a result from
        // share.
        adapter.shareCount++;
    }
}
