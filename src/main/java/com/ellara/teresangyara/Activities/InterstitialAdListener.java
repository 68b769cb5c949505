/*
 * Interstitial ad callbacks for ApplicationLoader. Load results are ignored, and closing an ad
 * triggers preloading of the next one so that one is ready for the following show.
 */
package com.ellara.teresangyara.Activities;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
    final ApplicationLoader loader;
    InterstitialAdListener(ApplicationLoader loader) { this.loader = loader; }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        ApplicationLoader.preloadInterstitial();
    }
}
