/*
 * Dialog button handler for MainActivity's exit prompt; a click calls exitApp, which sends the
 * task back and kills the process.
 */
package com.ellara.teresangyara.Activities;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;
    ExitClickListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.exitApp();
    }
}
