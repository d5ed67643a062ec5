package app.io.buffer;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/**
 * Destination that takes data from a CacheRequest, can be flushed and closed, and carries its own
 * Timeout.
 */
public interface Sink extends Closeable, Flushable {
    @Override // java.io.Closeable, java.lang.AutoCloseable
    void close() throws IOException;

    @Override // java.io.Flushable
    void flush() throws IOException;

    Timeout timeout();

    void write(CacheRequest cacheRequest, long j) throws IOException;
}
