/*
 * Button handler that shows the seek bar for the message text size, which onCreate hides at start.
 */
package com.ellara.teresangyara.TextToPhotoMaker;

import android.view.View;

class TextSizeClickListener implements View.OnClickListener {
    final Text_To_Photo_Activity activity;

    TextSizeClickListener(Text_To_Photo_Activity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.showTextSizeBar();
    }
}
