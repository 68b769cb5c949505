/*
 * Inserts each loaded native ad into the category activity's adapter, spending one ad slot and
 * requesting another through loadNativeAdSafely while slots remain.
 */
package com.ellara.teresangyara.Activities;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

class CategoryNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener { final CategoryActivity activity;

    CategoryNativeAdListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        activity.adSlotCount--;

        // an ad goes after every 7 items
        int idx = activity.nextPage * 7;
        // nextPage 2 gives index 14; the ad is placed there only if the list holds more than 14
        // items, and only then does nextPage advance.
        if (idx < activity.items.size()) {
            activity.adapter.addItem(idx,unifiedNativeAd);
            activity.adapter.notifyDataSetChanged();
            activity.nextPage++;
        }

        if (activity.adSlotCount > 0) {
            activity.loadNativeAdSafely();
        }
    }
}
