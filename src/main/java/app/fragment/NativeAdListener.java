/*
 * Inserts each loaded native ad into a LiveSmsFragment's feed and asks for another while ad slots
 * remain, reading and updating the fragment's counters directly.
 */
package app.fragment;

class NativeAdListener implements com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final LiveSmsFragment fragment;

    NativeAdListener(LiveSmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUnifiedNativeAdLoaded(com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd) {
        // The slot is counted off before placement, so an ad that finds no room still uses one up.
        this.fragment.adSlots--;
        // an ad goes after every sixth item
        int index = this.fragment.page * 6;
        // With page 1 and 10 items, index 6 is in range, so the ad goes in at 6 and page becomes
        // 2; the next ad gets index 12, which is out of range, so it is not added and page stays
        // 2.
        if (index < this.fragment.items.size()) {
            this.fragment.feedAdapter.addItem(index, nativeAd);
            this.fragment.feedAdapter.notifyDataSetChanged();
            this.fragment.page++;
        }
        // Requests run one after another: the next one starts only from this callback.
        if (this.fragment.adSlots > 0) {
            this.fragment.loadNativeAdSafely();
        }
    }
}
