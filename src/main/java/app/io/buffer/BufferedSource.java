/*
 * Source that is also a readable NIO channel, exposing its okio Buffer, an InputStream view,
 * whole-content reads, a byte-count request and selection among okio Options.
 */
package app.io.buffer;

import okio.Buffer;
import okio.Options;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {
    Buffer buffer();

    InputStream inputStream();

    byte[] readByteArray() throws IOException;

    String readString(Charset charset) throws IOException;

    boolean request(long byteCount) throws IOException;

    int select(Options options) throws IOException;
}
