/*
 * Tells Glide how to open CacheKeyWithBytes models as InputStreams by handing out
 * ObjectModelLoader.
 */
package app.glide3

import app.glide.loader.ObjectModelLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import image.glide.CacheKeyWithBytes
import java.io.InputStream

class ByteStreamLoaderFactory : ModelLoaderFactory<CacheKeyWithBytes, InputStream> {
    /**
     * multiFactory is unused, and each call returns a new loader.
     */
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<CacheKeyWithBytes, InputStream> {
        return ObjectModelLoader()
    }

    /**
     * No resources are held, so there is nothing to release.
     */
    override fun teardown() {

    }
}
