/*
 * Button handler that sends the next picked color to the message text instead of the card, then
 * opens the color picker.
 */
package com.ellara.teresangyara.TextToPhotoMaker;

import android.view.View;

class TextColorClickListener implements View.OnClickListener {
    final Text_To_Photo_Activity activity;

    TextColorClickListener(Text_To_Photo_Activity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.useCardBackground = false;
        this.activity.showColorPicker();
    }
}
