/*
 * Passes each color from the wheel on to the dialog's own listener, then closes the dialog if the
 * wheel marked the pick as a confirming centre tap.
 */
package com.ellara.teresangyara.TextToPhotoMaker;

class ColorPickerForwarder implements ColorPickerDialog.ColorListener {
    final ColorPickerDialog dialog;

    ColorPickerForwarder(ColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onColorSelected(int color) {
        this.dialog.listener.onColorSelected(color);
        if (ColorPickerDialog.dismissOnPick) {
            this.dialog.dismiss();
        }
    }
}
