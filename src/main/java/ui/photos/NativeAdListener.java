/*
 * Handles native ad load failures by doing nothing, so pendingAds stays unchanged and no further
 * ad is requested.
 */
package ui.photos;

import com.google.android.gms.ads.AdListener;

class NativeAdListener extends AdListener {
    final PhotosFragment fragment;

    NativeAdListener(PhotosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
