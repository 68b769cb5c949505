// Stand-in for FastImageLoader's TargetImageView: shows the placeholder, then the URL's image fetched by Volley at the spec's size.
package com.theartofdev.fastimageloader.target;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import com.android.volley.toolbox.ImageRequest;
import imageloader.ImageLoader;
import imageloader.ImageSpec;

public class TargetImageView extends ImageView {
    private String url;
    private Bitmap bitmap;
    private Drawable placeholder;

    public TargetImageView(Context context) { super(context); }
    public TargetImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    public String getUrl() { return url; }
    public Bitmap getBitmap() { return bitmap; }
    public void setPlaceholder(Drawable placeholder) { this.placeholder = placeholder; }

    /** Shows the placeholder, then the image at url sized by the spec registered under specKey; a later call wins. */
    public void loadImage(final String url, String specKey) {
        if (url != null && url.equals(this.url) && bitmap != null) return;
        this.url = url;
        bitmap = null;
        setImageDrawable(placeholder);
        if (url == null) return;
        ImageSpec spec = ImageLoader.getSpec(specKey);
        ImageLoader.queue(getContext()).add(new ImageRequest(url, b -> {
            if (!url.equals(this.url)) return;
            bitmap = b;
            setImageDrawable(new BitmapDrawable(getResources(), b));
        }, spec.getWidth(getResources()), spec.getHeight(getResources()), ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, null));
    }
}
