/*
 * Click listener that shares a row's image: it reads the Bitmap behind the row's BitmapDrawable
 * and passes it to the adapter's shareImage.
 */
package com.ellara.teresangyara.TopicCategory;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class ShareImageClickListener implements View.OnClickListener
{
    final CategoryMessageAdapter adapter;
    final CategoryMessageAdapter.ImageViewHolder holder;
    ShareImageClickListener(CategoryMessageAdapter ucc, CategoryMessageAdapter.ImageViewHolder holder)
    {
        super();
        adapter = ucc;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The drawable must already be a BitmapDrawable, or this cast throws.
        BitmapDrawable d = (BitmapDrawable)holder.image.getDrawable();
        Bitmap b = d.getBitmap();
        adapter.shareImage(b);
    }
}
