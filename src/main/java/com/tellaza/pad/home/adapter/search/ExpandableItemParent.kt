package com.tellaza.pad.home.adapter.search

import com.lc.device.model.ChannelLite

/**
 * A search result row: one channel found, and whether its row is unfolded.
 */
class ExpandableItemParent(val channel: ChannelLite) {
    var isExpanded: Boolean = false
}
