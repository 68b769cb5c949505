package app.ads;

import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Fills an ad row's headline, body and call to action from the ad, then hands the ad to the view.
 */
public class AdBinder {
    /**
     * The three asset views must be registered TextViews, as AdViewHolder does, or these casts
     * throw. setNativeAd runs last, once the texts are in place.
     */
    public static void bind(UnifiedNativeAd ad, UnifiedNativeAdView view) {
        ((TextView) view.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) view.getBodyView()).setText(ad.getBody());
        ((TextView) view.getCallToActionView()).setText(ad.getCallToAction());
        view.setNativeAd(ad);
    }
}
