/*
 * Loads an image from a URL into an ImageView with Glide, using one shared config that is created
 * on the first call. A null view or an empty URL is ignored.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.AppContext;
import image.ImageLoaderConfig;
import reflect2.MiscHelpers;

public final class ImageLoader2 {

    public static ImageLoaderConfig glideConfig;

    /**
     * 把 url 指向的图片加载到 imageView；首次调用时创建加载配置。
     */
    public static void loadImage(ImageView imageView, String url) {
        if (glideConfig == null) {
            // The config is built from the application context, so every load is tied to that
            // context rather than to the screen that shows the view.
            glideConfig = new ImageLoaderConfig(AppContext.getAppContext());
            glideConfig.cachePolicy = new MiscHelpers(0);
        }
        ImageLoaderConfig config = glideConfig;
        if (imageView != null && !TextUtils.isEmpty(url)) {
            RequestBuilder<Drawable> builder = Glide.with((Context) config.context).load(url);
            // 配置了缓存策略时启用内存缓存与自动磁盘缓存
            if (config.cachePolicy != null) {
                builder.skipMemoryCache(false);
                builder.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            }
            // into() starts the request. Calls rejected by the null or empty check leave the view
            // unchanged.
            builder.into(imageView);
        }
    }
}
