// Stand-in for Google Mobile Ads' AdListener: every callback is a no-op; the stand-in only ever reports a failure.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdListener {
    public void onAdClosed() {}
    public void onAdFailedToLoad(int errorCode) {}
    public void onAdLoaded() {}

    /** Tells the listener, later on the main looper, that no ad was found (3 = ERROR_CODE_NO_FILL). */
    static void failLater(final AdListener listener) {
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(3));
    }
}
