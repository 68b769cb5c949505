/*
 * Save button handler that takes the bitmap shown in the row's image view and saves it through the
 * adapter.
 */
package ui.photos;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Toast;

class SaveClickListener implements View.OnClickListener {
    final PhotoAdapter adapter;
    final PhotoAdapter.ImageViewHolder holder;

    SaveClickListener(PhotoAdapter adapter, PhotoAdapter.ImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Bitmap bitmap = ((BitmapDrawable)holder.imageView.getDrawable()).getBitmap();
        // The toast appears only when saveImage returns true, which needs write storage
        // permission.
        if (adapter.saveImage(bitmap))
            Toast.makeText(adapter.context, "Photo saved", Toast.LENGTH_LONG).show();
    }
}
