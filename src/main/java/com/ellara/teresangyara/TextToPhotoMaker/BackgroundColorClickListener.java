/*
 * Button handler that sends the next picked color to the card background, then opens the color
 * picker.
 */
package com.ellara.teresangyara.TextToPhotoMaker;

import android.view.View;

class BackgroundColorClickListener implements View.OnClickListener {
    final Text_To_Photo_Activity activity;

    BackgroundColorClickListener(Text_To_Photo_Activity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // The flag must be set before the picker opens, because onColorSelected reads it on every
        // pick.
        this.activity.useCardBackground = true;
        this.activity.showColorPicker();
    }
}
