/*
 * Dialog button handler that cancels the dialog it belongs to; MainActivity's exit prompt uses it
 * for its NO button.
 */
package com.ellara.teresangyara.Activities;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    CancelClickListener(MainActivity activity) { this.activity = activity; }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
