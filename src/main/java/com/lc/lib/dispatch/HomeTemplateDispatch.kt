/*
 * Maps adapter item types, keyed by enum ordinal, to layout resources in a singleton built on
 * first access. Field initialisers seed two placeholder layouts before init appends the large
 * channel layout, giving insertion order device placeholder, list footer placeholder, channel
 * large.
 */
package com.lc.lib.dispatch

import com.lc.lib.R
import com.lc.stl.exception.BusinessException
import handler.ChannelLargeItemHandler

object HomeTemplateDispatch {

    val itemTypeRegistry = LinkedHashMap<Int, Class<out BasicDispatchAdapter.ItemHandler>>()

    /**
     * Keys are ordinals, so reordering AdapterItemType changes every key here.
     */
    val layoutIdsByType = LinkedHashMap<Int, Int>().also {
        it.put(AdapterItemType.TYPE_LEVEL_DEVICE_PLACEHOLDER.ordinal, R.layout.home_device_placeholder_item)
        it.put(AdapterItemType.TYPE_LEVEL_LIST_FOOTER_PLACEHOLDER.ordinal, R.layout.home_list_footer_placeholder_item)
    }

    init {
        val handler = ChannelLargeItemHandler()

        val registryType = LinkedHashMap<Int, Int>().also {
            it.put(AdapterItemType.TYPE_LEVEL_CHANNEL_LARGE.ordinal, R.layout.home_device_list_channel_large_item)

        }

        if (registryType.isEmpty()) {
            throw BusinessException("not has layout")
        }

        layoutIdsByType.putAll(registryType)
    }


    enum class AdapterItemType {
        TYPE_LEVEL_CHANNEL_LARGE, TYPE_LEVEL_FOOTER, TYPE_LEVEL_DEVICE_PLACEHOLDER, TYPE_LEVEL_LIST_FOOTER_PLACEHOLDER
    }


}
