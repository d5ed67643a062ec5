package handler

import com.lc.lib.dispatch.BasicDispatchAdapter

/**
 * The handler of the home list's large channel item (TYPE_LEVEL_CHANNEL_LARGE).
 */
class ChannelLargeItemHandler : BasicDispatchAdapter.ItemHandler
