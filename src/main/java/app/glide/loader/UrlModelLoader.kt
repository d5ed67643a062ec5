/*
 * A Glide model loader that accepts every GlideUrl and streams it as an InputStream through
 * UrlDataFetcher, keying the cache on the GlideUrl itself.
 */
package app.glide.loader

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import app.image.fetch.UrlDataFetcher
import download.DownloadInterceptor
import okhttp3.OkHttpClient
import java.io.InputStream

class UrlModelLoader : ModelLoader<GlideUrl, InputStream> {

    override fun buildLoadData(glideUrl: GlideUrl, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? {
        // Each load builds its own OkHttpClient with a DownloadInterceptor added, so requests for
        // images pass through that interceptor.
        val builder = OkHttpClient.Builder()
        builder.interceptors().add(DownloadInterceptor())
        return ModelLoader.LoadData<InputStream>(ObjectKey(glideUrl), UrlDataFetcher(builder.build(), glideUrl))
    }

    override fun handles(url: GlideUrl): Boolean {
        return true
    }
}
