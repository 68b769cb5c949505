/*
 * WhatsApp button handler: type 1 makes shareCard pass ShareHelper.WHATSAPP for the rendered card.
 */
package com.ellara.teresangyara.TextToPhotoMaker;

import android.view.View;

class WhatsAppClickListener implements View.OnClickListener {
    final Text_To_Photo_Activity activity;

    WhatsAppClickListener(Text_To_Photo_Activity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.shareCard(1);
    }
}
