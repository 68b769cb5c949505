package com.ellara.teresangyara.TopicCategory;

import android.app.Activity;
import android.view.View;

import com.ellara.teresangyara.Activities.ApplicationLoader;
import com.ellara.teresangyara.Support.ShareHelper;

/**
 * Shares to the second target; the ad cadence is shared with the other share buttons.
 */
class SecondShareClickListener implements View.OnClickListener
{
    final CategoryMessageAdapter adapter;
    final String message;
    SecondShareClickListener(CategoryMessageAdapter ucc,String m)
    {
        super();
        adapter = ucc;
        message = m;
    }

    @Override
    public void onClick(View view) {
        ShareHelper.share(adapter.context, message, ShareHelper.WHATSAPP);
        // An even count before the increment shows the ad, so the first share shows one.
        if (adapter.shareCount % 2 == 0) {
            ApplicationLoader.instance.showInterstitial((Activity) adapter.context);
        }
        adapter.shareCount++;
    }
}
