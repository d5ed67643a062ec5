/*
 * A Glide model loader that accepts every CacheKeyWithBytes and streams it through a
 * ByteStreamFetcher built from the model.
 */
package app.glide.loader

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import image.glide.CacheKeyWithBytes
import app.image.fetch.ByteStreamFetcher
import java.io.InputStream

class ObjectModelLoader : ModelLoader<CacheKeyWithBytes, InputStream> {
    override fun buildLoadData(model: CacheKeyWithBytes, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? {
        // ObjectKey relies on the model's equals and hashCode, so cache hits depend on
        // CacheKeyWithBytes equality.
        return ModelLoader.LoadData<InputStream>(ObjectKey(model), ByteStreamFetcher(model))
    }

    override fun handles(cacheKeyWithBytes: CacheKeyWithBytes): Boolean {
        return true
    }
}
