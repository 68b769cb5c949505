/*
 * Share button handler that passes the row's displayed bitmap to the adapter's share method.
 */
package ui.photos;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final PhotoAdapter adapter;
    final PhotoAdapter.ImageViewHolder holder;

    ShareClickListener(PhotoAdapter adapter, PhotoAdapter.ImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Bitmap bitmap = ((BitmapDrawable)holder.imageView.getDrawable()).getBitmap();
        // An interstitial shows when saveCount is even; starting from 1, that is every second
        // save, share or WhatsApp action.
        adapter.shareImage(bitmap);
    }
}
