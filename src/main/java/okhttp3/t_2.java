/*
 * ResponseBody that serves a CacheRequest as its source, with a length fixed at construction.
 * contentType always returns null, so no media type is reported. The stored length is returned as
 * given and is not checked against the source.
 */
package okhttp3;

import app.io.buffer.BufferedSource;
import app.io.buffer.CacheRequest;

public final class t_2 extends ResponseBody {
    public final CacheRequest bufferedSource;
    public final long contentLength;

    public t_2(CacheRequest bufferedSource, long contentLength) {
        this.bufferedSource = bufferedSource;
        this.contentLength = contentLength;
    }

    @Override
    public MediaType contentType() {
        return null;
    }

    @Override
    public long contentLength() {
        return contentLength;
    }

    @Override
    public BufferedSource source() {
        return bufferedSource;
    }
}
