package image;

import android.content.Context;

/**
 * The shared Glide load settings of ImageLoader2 and LabelView: the context their requests go
 * through (the application's, so they follow its lifecycle), and a cache policy; with one set the
 * loads use the memory cache and automatic disk caching.
 */
public final class ImageLoaderConfig {
    public final Context context;
    public Object cachePolicy;

    public ImageLoaderConfig(Context context) {
        this.context = context;
    }
}
