/*
 * Wraps a ChannelContext and hands back the constructor-supplied instance through a lazy property.
 */
package nvr

import app.base.ChannelContext

class MediaChannelHolder(mediaChannel: ChannelContext) {
    private val mediaChannel: ChannelContext = mediaChannel
    private val lazyChannel by lazy { this.mediaChannel }

    fun getChannel(): ChannelContext {
        return lazyChannel
    }
}
