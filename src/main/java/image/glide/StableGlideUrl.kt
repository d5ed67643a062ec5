/*
 * Glide URL whose cache identity ignores the query string, so URLs that differ only in their
 * parameters share cache entries. The key is the decimal hash of the text before the first "?".
 */
package image.glide

import android.util.Log
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers

class StableGlideUrl(val url: String) : GlideUrl(url, Headers.DEFAULT) {
    override fun equals(other: Any?): Boolean {
        if (other is StableGlideUrl) {
            // Headers also count, though this class always uses Headers.DEFAULT.
            return getCacheKey() == other.getCacheKey() && headers == other.headers
        }
        return false
    }

    override fun getCacheKey(): String {
        val cacheKey = try {
            url.split("?")[0]
        } catch (e: Exception) {
            e.printStackTrace()
            url
        }
        Log.d("lc_image_LCGlideUrl: ", cacheKey.hashCode().toString())
        return cacheKey.hashCode().toString()
    }

    override fun hashCode(): Int {
        // Derived from the same key as equals, so equal URLs hash alike.
        return getCacheKey().hashCode()
    }


    override fun toString(): String {
        return getCacheKey()
    }
}
