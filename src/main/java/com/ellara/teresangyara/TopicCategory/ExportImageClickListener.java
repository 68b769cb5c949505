package com.ellara.teresangyara.TopicCategory;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * Passes the row image to the adapter's shareImageToWhatsApp.
 */
class ExportImageClickListener implements View.OnClickListener
{
    final CategoryMessageAdapter adapter;
    final CategoryMessageAdapter.ImageViewHolder holder;
    ExportImageClickListener(CategoryMessageAdapter ucc, CategoryMessageAdapter.ImageViewHolder holder)
    {
        super();
        adapter = ucc;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Until the image view holds a BitmapDrawable there is nothing to export.
        if (!(holder.image.getDrawable() instanceof BitmapDrawable))
            return;
        BitmapDrawable d = (BitmapDrawable)holder.image.getDrawable();
        Bitmap b = d.getBitmap();
        adapter.shareImageToWhatsApp(b);
    }
}
