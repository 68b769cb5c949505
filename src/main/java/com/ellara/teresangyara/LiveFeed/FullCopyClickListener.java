/*
 * Copy button of the full-message screen; it reads the activity's messageText when tapped, so it
 * copies whatever that view shows then, and shows no interstitial.
 */
package com.ellara.teresangyara.LiveFeed;

import android.view.View;

import com.ellara.teresangyara.Support.ShareHelper;

class FullCopyClickListener implements View.OnClickListener {
    final FullMessageLiveActivity activity;

    FullCopyClickListener(FullMessageLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareHelper.share(activity, activity.messageText.getText().toString(), ShareHelper.COPY);
    }
}
