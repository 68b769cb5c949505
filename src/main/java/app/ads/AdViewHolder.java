package app.ads;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.ellara.statussms.R;

/**
 * Row holder for R.layout.ad_unified, whose root is the native ad view; registers its asset views.
 */
public class AdViewHolder extends RecyclerView.ViewHolder {
    private UnifiedNativeAdView adView;

    public AdViewHolder(View view) {
        super(view);
        // The row layout's root must be a UnifiedNativeAdView, or this cast throws. AdBinder
        // relies on the three asset views registered below.
        adView = (UnifiedNativeAdView) view;
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
    }

    public UnifiedNativeAdView getAdView() {
        return adView;
    }
}
