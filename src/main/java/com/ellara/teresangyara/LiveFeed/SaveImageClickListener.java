/*
 * Save button on an image row; it takes the bitmap currently shown in the row's image view and
 * passes it to the adapter's saveBitmap.
 */
package com.ellara.teresangyara.LiveFeed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class SaveImageClickListener implements View.OnClickListener {
    final PagedFeedAdapter owner;
    final PagedFeedAdapter.ImageViewHolder holder;

    SaveImageClickListener(PagedFeedAdapter owner, PagedFeedAdapter.ImageViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The drawable must be a BitmapDrawable, or the cast throws.
        Bitmap b = ((BitmapDrawable) holder.image.getDrawable()).getBitmap();
        owner.saveBitmap(b);
    }
}
