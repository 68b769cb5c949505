package com.ellara.teresangyara.TopicCategory;

import android.app.Activity;
import android.view.View;

import com.ellara.teresangyara.Activities.ApplicationLoader;
import com.ellara.teresangyara.Support.ShareHelper;

/**
 * Shares to the first target and shows an interstitial on every other share.
 */
class FirstShareClickListener implements View.OnClickListener
{
    final CategoryMessageAdapter adapter;
    final String message;
    FirstShareClickListener(CategoryMessageAdapter ucc,String m)
    {
        super();
        adapter = ucc;
        message = m;
    }

    @Override
    public void onClick(View view) {
        ShareHelper.share(adapter.context,message,ShareHelper.COPY);
        // shareCount is shared by all three share listeners; counts 0, 2, 4 show an ad.
        if (adapter.shareCount % 2 == 0) {
            // The cast requires the adapter context to be an Activity.
            ApplicationLoader.instance.showInterstitial((Activity) adapter.context);
        }
        adapter.shareCount++;
    }
}
