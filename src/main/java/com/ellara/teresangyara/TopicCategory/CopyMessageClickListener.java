package com.ellara.teresangyara.TopicCategory;

import android.app.Activity;
import android.view.View;

import com.ellara.teresangyara.Activities.ApplicationLoader;
import com.ellara.teresangyara.Support.ShareHelper;

/**
 * Copies the message to the clipboard and shows an interstitial on every other share.
 */
class CopyMessageClickListener implements View.OnClickListener
{
    final CategoryMessageAdapter adapter;
    final String message;
    CopyMessageClickListener(CategoryMessageAdapter ucc,String m)
    {
        super();
        adapter = ucc;
        message = m;
    }

    @Override
    public void onClick(View view) {
        // The message is handed to ShareHelper before the ad check, so the copy happens whether or
        // not an interstitial follows.
        ShareHelper.share(adapter.context,message,ShareHelper.COPY);
        // shareCount is shared with the adapter's other share actions; counts 2, 4, 6 show an ad.
        if (adapter.shareCount % 2 == 0) {
            // The cast requires the adapter context to be an Activity.
            ApplicationLoader.instance.showInterstitial((Activity) adapter.context);
        }
        // The count goes up after the check, so the next click on any of the three share listeners
        // sees this click counted.
        adapter.shareCount++;
    }
}
