package com.ellara.teresangyara.TopicCategory;

import android.app.Activity;
import android.view.View;

import com.ellara.teresangyara.Activities.ApplicationLoader;
import com.ellara.teresangyara.Support.ShareHelper;

/**
 * Shares the message through the chooser, using the adapter's common share counter.
 */
class ShareMessageClickListener implements View.OnClickListener
{
    final CategoryMessageAdapter adapter;
    final String message;
    /**
     * The listener keeps the adapter rather than a copy of its counter, so every click reads and
     * updates the adapter's current shareCount.
     */
    ShareMessageClickListener(CategoryMessageAdapter ucc,String m)
    {
        super();
        adapter = ucc;
        message = m;
    }

    @Override
    public void onClick(View view) {
        ShareHelper.share(adapter.context,message,ShareHelper.SHARE);
        // The check runs before the increment, so shares two, four, six show an ad.
        if (adapter.shareCount % 2 == 0) {
            // The cast assumes adapter.context is an Activity; any other Context throws
            // ClassCastException here.
            ApplicationLoader.instance.showInterstitial((Activity) adapter.context);
        }
        adapter.shareCount++;
    }
}
