package com.ellara.teresangyara.LiveFeed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * WhatsApp button on an image row; sends to WhatsApp the bitmap from the row's image view.
 */
class WhatsAppImageClickListener implements View.OnClickListener {
    final PagedFeedAdapter owner;
    /**
     * Keeps the holder rather than an item, so the bitmap comes from whatever the recycled row
     * shows at tap time.
     */
    final PagedFeedAdapter.ImageViewHolder holder;

    WhatsAppImageClickListener(PagedFeedAdapter owner, PagedFeedAdapter.ImageViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Requires a BitmapDrawable in the image view; another drawable type or none throws here.
        Bitmap bitmap = ((BitmapDrawable) holder.image.getDrawable()).getBitmap();
        owner.shareBitmapToWhatsApp(bitmap);
    }
}
