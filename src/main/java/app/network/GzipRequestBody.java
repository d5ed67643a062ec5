/*
 * Wraps another request body and gzip-compresses its bytes as they stream to the network sink. The
 * content type is taken from the wrapped body, so the server sees the original media type plus
 * whatever encoding header the caller adds.
 */
package app.network;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

/**
 * Request body that gzip-compresses the wrapped body while it is written.
 */
public final class GzipRequestBody extends RequestBody {

    public final RequestBody body;

    public GzipRequestBody(RequestBody body) {
        this.body = body;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        // The compressed size is not known until writing ends, so -1 reports an unknown length.
        return -1;
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        GzipSink gzip = new GzipSink(sink);
        BufferedSink gzipSink = Okio.buffer(gzip);
        this.body.writeTo(gzipSink);
        // Closing finishes the deflate stream and writes the gzip trailer; without it the sent
        // body would be cut short.
        gzipSink.close();
    }
}
