// Stand-in for Google Mobile Ads' AdView: an empty view; no ad ever loads (the listener hears a failure).
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context) { super(context); }
    public void setAdUnitId(String adUnitId) {}
    public void setAdSize(AdSize adSize) {}
    public void setAdListener(AdListener listener) { this.listener = listener; }
    public void loadAd(AdRequest request) { AdListener.failLater(listener); }
    public void destroy() {}
    public void pause() {}
    public void resume() {}
}
