package vd

import app.base.ChannelContext

/** One window of the multi-screen preview list: the channel it plays. */
class PreviewItem {
    var channel: ChannelContext? = null
}
