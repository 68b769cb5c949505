/*
 * Save button handler: shareCard maps type 3 to ShareHelper.SAVE, so the rendered card is stored
 * rather than sent.
 */
package com.ellara.teresangyara.TextToPhotoMaker;

import android.view.View;

class SaveImageClickListener implements View.OnClickListener {
    final Text_To_Photo_Activity activity;

    SaveImageClickListener(Text_To_Photo_Activity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.shareCard(3);
    }
}
