/*
 * Share button handler: type 2 makes shareCard send the rendered card through ShareHelper.SHARE.
 */
package com.ellara.teresangyara.TextToPhotoMaker;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final Text_To_Photo_Activity activity;

    ShareClickListener(Text_To_Photo_Activity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.shareCard(2);
    }
}
