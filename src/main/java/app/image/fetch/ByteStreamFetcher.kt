/*
 * Acts as a Glide DataFetcher that serves bytes already held in memory as an InputStream. loadData
 * wraps the array in a length-checked stream and passes it to the callback. It reports failures
 * through ErrorReporter and onLoadFailed.
 */
package app.image.fetch

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.util.ContentLengthInputStream
import com.lc.btl.image.impl.listener.LcImageErrorCode
import app.config.ImageChannels
import app.listener.ErrorReporter
import image.glide.CacheKeyWithBytes
import java.io.InputStream

/**
 * 数据流数据获取类
 */
class ByteStreamFetcher(val bytes: CacheKeyWithBytes) : DataFetcher<InputStream> {

    /**
     * REMOTE makes Glide's cache strategies treat these bytes like downloaded data.
     */
    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }

    override fun cleanup() {
        //没有需要清理的内容
    }

    /**
     * loadData finishes synchronously, so a cancel request finds no work to stop.
     */
    override fun cancel() {
        // cannot cancel
    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        try {
            val array = bytes.bytes
            // An empty array goes to the catch below, so it is reported as a download error, not
            // passed on as an empty image.
            if (array.isEmpty()) {
                throw NullPointerException("空流异常")
            }

            val byteStream = array.inputStream()
            val contentLength: Long = array.size.toLong()
            // The length is the exact array size, so the wrapper can check that the stream is read
            // in full.
            val stream: InputStream = ContentLengthInputStream.obtain(byteStream, contentLength)
            callback.onDataReady(stream)
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.report(bytes.cacheKey, bytes, e, LcImageErrorCode.DownLoadError.code)

            ImageChannels.imageChannel.error("图片转流失败： ${bytes.cacheKey}")
            callback.onLoadFailed(e)
        }
    }
}
