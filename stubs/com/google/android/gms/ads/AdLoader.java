// Stand-in for Google Mobile Ads' AdLoader: no native ad ever loads (the ad listener hears a failure).
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final AdListener listener;

    private AdLoader(AdListener listener) { this.listener = listener; }
    public void loadAd(AdRequest request) { AdListener.failLater(listener); }

    public static class Builder {
        private AdListener listener;

        public Builder(Context context, String adUnitId) {}
        /**
         * Unlike the real Builder, this stub drops the loaded listener, so it never receives an
         * ad.
         */
        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener) { return this; }
        public Builder withAdListener(AdListener listener) { this.listener = listener; return this; }
        public Builder withNativeAdOptions(NativeAdOptions options) { return this; }
        public AdLoader build() { return new AdLoader(listener); }
    }
}
