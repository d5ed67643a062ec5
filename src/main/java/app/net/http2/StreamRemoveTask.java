/*
 * Removes one stream id from the connection's stream map while holding the connection's monitor,
 * then returns -1.
 */
package app.net.http2;

import app.task4.TimedItem;

import kotlin.Unit;
import okhttp3.internal.http2.ErrorCode;

public final class StreamRemoveTask extends TimedItem {
	public final int streamId;
	public final PlaybackActionD connection;

	public StreamRemoveTask(String name, PlaybackActionD connection, int streamId, ErrorCode errorCode) {
		super(name, true);
		this.connection = connection;
		this.streamId = streamId;
	}

	@Override
	public final long getDuration() {
		// getClass() here only forces a NullPointerException if the writer is null, before the
		// lock is taken.
		connection.writer.getClass();
		// This is the same monitor StreamResetTask holds when it removes a stream, so the two
		// removals cannot interleave.
		synchronized (connection) {
			connection.streamMap.remove(streamId);
			Unit unit = Unit.INSTANCE;
		}

		return -1L;
	}
}
