// Stand-in for Google Mobile Ads' AdSize: an opaque size; no banner is ever drawn at it.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
