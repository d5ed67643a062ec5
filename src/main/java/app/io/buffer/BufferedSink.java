/*
 * Sink that is also a writable NIO channel and writes UTF-8 strings.
 */
package app.io.buffer;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {
    BufferedSink writeUtf8(String string) throws IOException;
}
