// Stand-in for Google Mobile Ads' InterstitialAd: never loaded, never shown (the listener hears a failure).
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {}
    public void setAdUnitId(String adUnitId) {}
    public void setAdListener(AdListener listener) { this.listener = listener; }
    public void loadAd(AdRequest request) { AdListener.failLater(listener); }
    public boolean isLoaded() { return false; }
    public boolean isLoading() { return false; }
    public void show() {}
}
