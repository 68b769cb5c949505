// Stand-in for FastImageLoader's ImageLoader set-up API: keeps the registered specs and one shared Volley queue.
package imageloader;

import android.content.Context;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import imageloader.impl.DefaultImageSource;
import java.util.HashMap;
import java.util.Map;

public class ImageLoader {
    static final Map<String, ImageSpec> specs = new HashMap<>();
    private static RequestQueue queue;

    public static ImageLoader configure(Context context) {
        queue(context);
        return new ImageLoader();
    }
    public ImageLoader setSource(DefaultImageSource source) { return this; }
    public ImageLoader setLoggingEnabled(boolean enabled) { return this; }
    public ImageLoader setPoolSize(int size) { return this; }
    public ImageLoader setCachingEnabled(boolean enabled) { return this; }
    public static ImageSpec createSpec(String key) { return new ImageSpec(key); }

    /** The spec registered under key by apply(), or null. */
    public static ImageSpec getSpec(String key) { return specs.get(key); }

    /** The one request queue, made on first use from the application context. */
    public static synchronized RequestQueue queue(Context context) {
        if (queue == null) queue = Volley.newRequestQueue(context.getApplicationContext());
        return queue;
    }
}
