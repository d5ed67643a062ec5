/*
 * Reports download progress for one response. source() wraps the body's source once in
 * ProgressSource, which adds up the bytes of each read, logs a percentage with the URL, and on
 * completion drops the listeners registered for that URL in ErrorReporter.listenersByUrl. The
 * listener set is fetched once, at construction, so a set put into the map later for the URL is
 * not seen.
 */
package download

import app.config.ImageChannels
import java.io.IOException
import app.listener.ErrorReporter
import app.listener.ImageListener
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

class ProgressResponseBody(private val url: String?, private val responseBody: ResponseBody) :
    ResponseBody() {
    private var cachedSource: BufferedSource? = null
    private val listeners: MutableSet<ImageListener>?

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    /**
     * The wrapped source is cached, so repeated calls share one stream and one running byte total.
     * Wrapping again would restart the count at zero.
     */
    override fun source(): BufferedSource {
        if (cachedSource == null) {
            cachedSource = ProgressSource(responseBody.source()).buffer()
        }
        return cachedSource!!
    }

    private inner class ProgressSource(source: Source) : ForwardingSource(
        source
    ) {
        var totalBytesRead: Long = 0

        @Throws(IOException::class)
        override fun read(sink: Buffer, byteCount: Long): Long {
            // At end of stream (read returns -1) the total is forced to contentLength, so the last
            // call reports 100. For a body of 2000 bytes read in two 1000-byte calls, the
            // percentages are 50 and then 100. With an unknown length of -1, the end-of-stream
            // call gives -1 / -1, which is also 100.
            val contentLength = responseBody.contentLength()
            val bytesRead = super.read(sink, byteCount)
            val nextTotalBytesRead = if (bytesRead == -1L) contentLength // operation is complete.
            else totalBytesRead + bytesRead
            totalBytesRead = nextTotalBytesRead

            // download progress call back
            val percent =
                (100.0f * totalBytesRead / contentLength).toInt()
            ImageChannels.imageChannel
                .debug("download progress is " + percent + ",  url: " + url)
            try {
                // listeners whose download has completed
                val successListeners: MutableSet<ImageListener> = HashSet()
                if (listeners != null) {
                    for (listener in listeners) {
                        // The test does not depend on the listener. Once the total equals
                        // contentLength, every listener in the set is removed together.
                        if (nextTotalBytesRead == contentLength) {
                            successListeners.add(listener)
                        }
                    }
                }
                if (successListeners.isNotEmpty()) {
                    if (listeners != null) {
                        listeners.removeAll(successListeners)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // At 100 percent the URL's entry is removed from the shared map, whether or not any
            // listeners were found.
            if (percent == 100) {
                try {
                    ErrorReporter.listenersByUrl.remove(url)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return bytesRead
        }
    }

    init {
        listeners = ErrorReporter.listenersByUrl[url]
    }
}
