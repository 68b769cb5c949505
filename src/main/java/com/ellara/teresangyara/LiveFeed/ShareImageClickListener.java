package com.ellara.teresangyara.LiveFeed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * Share button on an image row; shares the bitmap from the row's image view.
 */
class ShareImageClickListener implements View.OnClickListener {
    final LiveFeedAdapter2 owner;
    final LiveFeedAdapter2.ImageViewHolder holder;

    ShareImageClickListener(LiveFeedAdapter2 owner, LiveFeedAdapter2.ImageViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Requires a BitmapDrawable in the image view; another drawable type or none throws here.
        Bitmap bitmap = ((BitmapDrawable) holder.image.getDrawable()).getBitmap();
        owner.shareBitmap(bitmap);
    }
}
