/*
 * Inserts each loaded native ad into the image list's adapter, spending one ad slot and requesting
 * the next ad while slots remain.
 */
package com.ellara.teresangyara.Activities;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

class CategoryImageNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final CategoryImageList list;

    CategoryImageNativeAdListener(CategoryImageList list) {
        this.list = list;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        list.adSlotCount--;

        // an ad goes after every 6 items
        int idx = list.nextPage * 6;
        // With nextPage 3 the index is 18; if only 15 items exist, the ad is dropped and nextPage
        // stays the same.
        if (idx < list.items.size()) {
            list.adapter.insertItem(idx, unifiedNativeAd);
            list.adapter.notifyDataSetChanged();
            list.nextPage++;
        }

        if (list.adSlotCount > 0) {
            list.loadNativeAd();
        }
    }
}
