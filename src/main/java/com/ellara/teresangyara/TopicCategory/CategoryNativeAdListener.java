/*
 * Inserts each loaded native ad into the message list every six entries and keeps requesting ads
 * while pageCount stays positive.
 */
package com.ellara.teresangyara.TopicCategory;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

class CategoryNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    final CategoryMessageActivity activity;

    CategoryNativeAdListener(CategoryMessageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        activity.pageCount--;
        // startPage 1 puts the ad at index 6, then 12; an ad that would land past the end is
        // dropped and startPage stays.
        int pos = 6 * activity.startPage;
        if(pos < activity.items.size()){
            activity.adapter.addItem(pos,unifiedNativeAd);
            activity.adapter.notifyDataSetChanged();
            activity.startPage++;
        }
        if(activity.pageCount > 0){
            activity.loadNativeAdSafely();
        }
    }
}
