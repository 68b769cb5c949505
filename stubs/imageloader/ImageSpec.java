// Stand-in for FastImageLoader's ImageSpec: a named target size (two dimen resource ids) that TargetImageView loads at.
package imageloader;

import android.content.res.Resources;

public class ImageSpec {
    private final String key;
    private int widthResId, heightResId;

    ImageSpec(String key) { this.key = key; }
    public void setSize(int widthResId, int heightResId) { this.widthResId = widthResId; this.heightResId = heightResId; }
    public void apply() { ImageLoader.specs.put(key, this); }
    public int getWidth(Resources res) { return res.getDimensionPixelSize(widthResId); }
    public int getHeight(Resources res) { return res.getDimensionPixelSize(heightResId); }
}
