package com.ellara.teresangyara.LiveFeed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * Set button on an image row; passes the row's bitmap to the owner's copyBitmap.
 */
class SetImageClickListener implements View.OnClickListener {
    final LiveFeedAdapter2 owner;
    final LiveFeedAdapter2.ImageViewHolder holder;

    SetImageClickListener(LiveFeedAdapter2 owner, LiveFeedAdapter2.ImageViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Requires a BitmapDrawable in the image view; otherwise this throws.
        Bitmap b = ((BitmapDrawable) holder.image.getDrawable()).getBitmap();
        owner.copyBitmap(b);
    }
}
