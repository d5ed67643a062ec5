package app.io.buffer;

import java.io.Closeable;
import java.io.IOException;

/**
 * Counterpart of Sink: reads against a CacheRequest, returns a long and carries a Timeout.
 */
public interface Source extends Closeable {
    long read(CacheRequest cacheRequest, long j) throws IOException;

    Timeout timeout();
}
