/*
 * Acknowledges bytesToAck bytes on the source buffer, sends RST_STREAM with CANCEL for the stream,
 * and then drops the stream from the connection's map under the connection's monitor. If any step
 * throws IOException, the task skips the rest and ends silently. It returns -1 either way.
 */
package app.net.http2;

import app.io.buffer.CacheRequest;
import app.task4.TimedItem;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;

public final class StreamResetTask extends TimedItem {

	public final int streamId;
	public final CacheRequest source;
	public final PlaybackActionD connection;
	public final int bytesToAck;

	public StreamResetTask(String name, PlaybackActionD connection, int streamId, CacheRequest source, int bytesToAck, boolean initialState) {
		super(name, true);
		this.connection = connection;
		this.streamId = streamId;
		this.source = source;
		this.bytesToAck = bytesToAck;
	}

	@Override
	public final long getDuration() {
		try {
			ConnectionWriter writer = connection.writer;
			CacheRequest buffer = source;
			int bytesToAck = this.bytesToAck;
			// A null writer fails here with a NullPointerException, which the IOException catch
			// does not handle.
			writer.getClass();
			buffer.acknowledge(bytesToAck);
			connection.frameWriter.rstStream(streamId, ErrorCode.CANCEL);
			// The map entry is removed only after the ack and the reset frame both succeed.
			synchronized (connection) {
				connection.streamMap.remove(streamId);
			}
		} catch (IOException ignore) {
		}
		return -1L;
	}
}
