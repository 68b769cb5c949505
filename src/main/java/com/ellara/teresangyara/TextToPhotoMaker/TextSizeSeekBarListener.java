package com.ellara.teresangyara.TextToPhotoMaker;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.SeekBar;

/**
 * Seek bar listener for the message text size; each move redraws the thumb and sets the message
 * view's size to any progress above activity.textSize.
 */
class TextSizeSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener
{
    final Text_To_Photo_Activity activity;
    TextSizeSeekBarListener(Text_To_Photo_Activity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(android.widget.SeekBar seekBar, int i, boolean b) {
        Drawable drawable = activity.createThumbDrawable(i);
        if(drawable!=null)
        {
            seekBar.setThumb(drawable);
            // A progress at or below activity.textSize leaves the current size as it is.
            if(i > activity.textSize)
            {
                activity.messageView.setTextSize(i);
            }

        }
    }

    @Override
    public void onStartTrackingTouch(android.widget.SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
        // Hiding the bar on release means it must be made visible again before the next
        // adjustment.
        seekBar.setVisibility(View.GONE);
    }
}
