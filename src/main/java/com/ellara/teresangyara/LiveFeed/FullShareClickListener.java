/*
 * Share button of the full-message screen; it passes the text shown in the activity's messageText
 * at tap time to ShareHelper's share mode, with no interstitial.
 */
package com.ellara.teresangyara.LiveFeed;

import android.view.View;

import com.ellara.teresangyara.Support.ShareHelper;

class FullShareClickListener implements View.OnClickListener {
    final FullMessageLiveActivity activity;

    FullShareClickListener(FullMessageLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareHelper.share(activity, activity.messageText.getText().toString(), ShareHelper.SHARE);
    }
}
