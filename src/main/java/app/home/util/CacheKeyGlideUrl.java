/*
 * A Glide URL whose cache key ignores the query string, so one path with different query
 * parameters shares one cached image.
 */
package app.home.util;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * 缓存 key 忽略 url 中的查询参数
 */
public final class CacheKeyGlideUrl extends GlideUrl {


    public CacheKeyGlideUrl(String url) {
        super(url);
    }

    @Override
    public final String getCacheKey() {
        String originKey = super.getCacheKey();
        try {
            // Example: "a/b.png?t=1" becomes "a/b.png"; split always returns at least one element.
            originKey = originKey.split("\\?")[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The key is the decimal hash code of the stripped URL, not the URL text itself.
        return String.valueOf(originKey.hashCode());
    }
}
