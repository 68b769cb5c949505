/*
 * Handles the Rate button of MainActivity's exit prompt by calling rateApp, which opens the app's
 * store listing.
 */
package com.ellara.teresangyara.Activities;

import android.content.DialogInterface;

class RateClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    RateClickListener(MainActivity activity) { this.activity = activity; }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.rateApp();
    }
}
