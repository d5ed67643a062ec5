package com.tellaza.pad.home.adapter.search

import com.lc.device.model.ChannelLite

/**
 * A row under an unfolded search result: one of its channels.
 */
class ExpandableItemChild(val channel: ChannelLite)
