/*
 * Completion callback passed to MobileAds.initialize in MainActivity; it does nothing with the
 * status, so startup continues whatever the result.
 */
package com.ellara.teresangyara.Activities;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

class MainAdInitListener implements OnInitializationCompleteListener {
    final MainActivity activity;
    MainAdInitListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
