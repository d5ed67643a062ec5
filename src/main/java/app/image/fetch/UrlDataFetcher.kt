package app.image.fetch

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.util.ContentLengthInputStream
import com.lc.btl.image.impl.listener.LcImageErrorCode
import app.config.ImageChannels
import app.listener.ErrorReporter
import image.glide.StableGlideUrl
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * 网络链接
 */
class UrlDataFetcher(val client: OkHttpClient, val url: GlideUrl) : DataFetcher<InputStream> {

    /**
     * Set by whichever load path succeeds and closed in cleanup. It stays null when loading failed
     * before a stream was opened.
     */
    private var stream: InputStream? = null
    private var responseBody: ResponseBody? = null

    /**
     * Copies the url and headers of the StableGlideUrl into an OkHttp request and runs it on the
     * calling thread. On success it delivers the body as a stream. Network errors and non-2xx
     * codes are reported before the exception is rethrown.
     */
    fun loadGlideUrl(stableUrl: StableGlideUrl, callback: DataFetcher.DataCallback<in InputStream>) {
        val requestBuilder = Request.Builder()
        val path: String = stableUrl.url
        requestBuilder.url(path)

        for ((key, value) in stableUrl.headers.entries) {
            // 校验请求头后添加
            requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        val response: Response = try {
            client.newCall(request).execute()
        } catch (e: IOException) {
            ErrorReporter.report(path, stableUrl, e, LcImageErrorCode.DownLoadError.code)
            throw e
        }

        val statusCode = response.code
        // A status such as 404 closes the response and throws "request failed with code 404". So
        // only 2xx bodies ever reach the callback.
        if (statusCode !in 200..299) {
            response.close()
            val ex = IOException("request failed with code $statusCode")
            ErrorReporter.report(path, stableUrl, ex, LcImageErrorCode.DownLoadError.code)
            throw ex
        }

        val responseBody: ResponseBody? = response.body
        if (responseBody != null) {
            // OkHttp returns -1 here when the server sent no length.
            val contentLength: Long = responseBody.contentLength()
            val stream: InputStream =
                ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength)
            this.stream = stream
            this.responseBody = responseBody
            callback.onDataReady(stream)
        }else{
            // A response without a body is passed on as null data, not as a failure.
            callback.onDataReady(null)
        }
    }

    @Throws(FileNotFoundException::class)
    fun loadFile(stableUrl: StableGlideUrl, callback: DataFetcher.DataCallback<in InputStream>) {
        val file = File(stableUrl.url.replaceFirst("file://", ""))
        if (file.exists()) {
            val input = FileInputStream(file)
            stream = input
            callback.onDataReady(input)
        } else {
            throw FileNotFoundException(file.path)
        }
    }

    /**
     * Works like the StableGlideUrl overload, but uses toStringUrl() and the GlideUrl's own
     * headers. On a non-2xx status it throws without reporting, which leaves the reporting to the
     * catch in loadData.
     */
    @Throws(IOException::class)
    fun loadGlideUrl(url: GlideUrl, callback: DataFetcher.DataCallback<in InputStream>) {
        val requestBuilder = Request.Builder()
        requestBuilder.url(url.toStringUrl())
        for ((key, value) in url.headers.entries) {
            // 校验请求头后添加
            requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        val response: Response = try {
            client.newCall(request).execute()
        } catch (e: IOException) {
            ErrorReporter.report(url.toStringUrl(), url, e, LcImageErrorCode.DownLoadError.code)
            throw e
        }

        val statusCode = response.code
        if (statusCode !in 200..299) {
            response.close()
            throw IOException("request failed with code $statusCode")
        }
        val responseBody: ResponseBody? = response.body
        if (responseBody != null) {
            val contentLength: Long = responseBody.contentLength()
            val stream: InputStream =
                ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength)
            this.stream = stream
            this.responseBody = responseBody
            callback.onDataReady(stream)
        }else{
            callback.onDataReady(null)
        }
    }

    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }

    /**
     * A failure to close the stream is ignored so that the response body is still closed
     * afterwards.
     */
    override fun cleanup() {
        try {
            stream?.close()
        } catch (e: IOException) {
        }
        responseBody?.close()
    }

    /**
     * The request runs synchronously and the Call is not kept, so there is nothing to cancel.
     */
    override fun cancel() {
    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        try {
            val stableUrl: GlideUrl = this.url
            if (stableUrl is StableGlideUrl) {
                if (stableUrl.url.startsWith("file://")) {
                    loadFile(stableUrl, callback)
                } else {
                    loadGlideUrl(stableUrl, callback)
                }
            } else {
                loadGlideUrl(stableUrl, callback)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onLoadFailed(e)
            if (url is StableGlideUrl) {
                ErrorReporter.report(
                    url.url,
                    url,
                    e,
                    LcImageErrorCode.DownLoadError.code
                )
                ImageChannels.imageChannel.error("图片转流失败： ${url.url}")
            } else {
                ErrorReporter.report(
                    url.toStringUrl(),
                    url,
                    e,
                    LcImageErrorCode.DownLoadError.code
                )
                ImageChannels.imageChannel.error("非LCGlideUrl加载， 图片转流失败")
            }
        }
    }
}
