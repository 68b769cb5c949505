/*
 * Click listener for an image row: it takes the Bitmap behind the row's ImageView drawable and
 * hands it to the adapter for sharing.
 */
package com.ellara.teresangyara.TopicCategory;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * Despite its name, this listener calls shareImageToWhatsApp.
 */
class SaveImageClickListener implements View.OnClickListener
{
    final CategoryMessageAdapter adapter;
    final CategoryMessageAdapter.ImageViewHolder holder;
    SaveImageClickListener(CategoryMessageAdapter ucc, CategoryMessageAdapter.ImageViewHolder holder)
    {
        super();
        adapter = ucc;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The cast expects the image to be loaded as a BitmapDrawable; a drawable of any other
        // type throws ClassCastException here.
        BitmapDrawable d = (BitmapDrawable)holder.image.getDrawable();
        Bitmap b = d.getBitmap();
        adapter.shareImageToWhatsApp(b);

    }
}
