/*
 * Places each loaded native ad into the fragment's list and keeps requesting ads while any remain
 * pending.
 */
package ui.photos;

class NativeAdLoadedListener implements com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final PhotosFragment fragment;

    NativeAdLoadedListener(PhotosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUnifiedNativeAdLoaded(com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd) {
        fragment.pendingAds--;
        // nativePage 1 gives index 6, then 12 and 18; when the list is shorter than that index,
        // the ad is dropped and nativePage does not advance.
        int position = fragment.nativePage * 6;
        if (position < fragment.items.size()) {
            fragment.adapter.insertItem(position, nativeAd);
            fragment.adapter.notifyDataSetChanged();
            fragment.nativePage++;
        }
        if (fragment.pendingAds > 0)
            fragment.loadNativeAds();
    }
}
