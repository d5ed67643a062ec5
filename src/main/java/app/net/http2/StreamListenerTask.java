/*
 * Hands one stream to the connection's listener. If the listener throws IOException, it logs the
 * failure with the connection's host name and closes the stream with PROTOCOL_ERROR. getDuration
 * returns -1 on every path.
 */
package app.net.http2;

import app.task4.TimedItem;
import compat.ChannelPicUrlHelper;

import java.io.IOException;
import java.util.List;

import okhttp3.internal.http2.ErrorCode;

public final class StreamListenerTask extends TimedItem {
	public final PlaybackActionD.Listener listenerOwner;
	public final DebugLog stream;

	public StreamListenerTask(String name, DebugLog stream, PlaybackActionD.Listener listenerOwner, List list) {
		super(name, true);
		this.stream = stream;
		this.listenerOwner = listenerOwner;
	}

	@Override
	public final long getDuration() {
		try {
			listenerOwner.outer.listener.onStream(stream);
		} catch (IOException e) {
			ChannelPicUrlHelper.lock.getClass();
			ChannelPicUrlHelper helper = ChannelPicUrlHelper.instance;
			String message = "Http2Connection.Listener failure for " + listenerOwner.outer.hostname;
			helper.getClass();
			ChannelPicUrlHelper.logMessage(message, 4, e);
			try {
				// A second failure while closing is swallowed, so the task still finishes and
				// returns normally.
				stream.close(ErrorCode.PROTOCOL_ERROR, e);
			} catch (IOException ignore) {
			}
		}
		return -1L;
	}
}
