/*
 * Tells Glide how to fetch GlideUrl models as InputStreams through UrlModelLoader.
 */
package app.glide3

import app.glide.loader.UrlModelLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

class GlideUrlLoaderFactory : ModelLoaderFactory<GlideUrl, InputStream> {
    /**
     * A new loader is returned per build, without delegating to multiFactory.
     */
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> {
        return UrlModelLoader()
    }

    /**
     * Left empty, since the factory keeps no state.
     */
    override fun teardown() {

    }
}
