/*
 * Places each loaded native ad at index six times startPage in the fragment's list, and requests
 * another while adSlots stays above zero.
 */
package com.ellara.teresangyara.TopicCategory;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

class MessageNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    final TopicListFragment activity;

    MessageNativeAdListener(TopicListFragment activity){
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        int pos = 6 * activity.startPage;
        activity.adSlots--;
        // An ad whose slot lies past the end is dropped without advancing startPage, though it
        // still uses up one of the adSlots.
        if(pos < activity.items.size()){
            activity.adapter.addItem(pos,unifiedNativeAd);
            activity.adapter.notifyDataSetChanged();
            activity.startPage++;
        }
        if(activity.adSlots > 0){
            activity.tryLoadNativeAd();
        }
    }
}
