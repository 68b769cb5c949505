package com.ellara.teresangyara.LiveFeed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * Share button on an image row; passes the row's bitmap to the owner's shareBitmap.
 */
class ShareImageClickListener implements View.OnClickListener {
    final PagedFeedAdapter owner;
    final PagedFeedAdapter.ImageViewHolder holder;

    ShareImageClickListener(PagedFeedAdapter owner, PagedFeedAdapter.ImageViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Requires a BitmapDrawable in the image view; otherwise this throws.
        Bitmap b = ((BitmapDrawable) holder.image.getDrawable()).getBitmap();
        owner.shareBitmap(b);
    }
}
