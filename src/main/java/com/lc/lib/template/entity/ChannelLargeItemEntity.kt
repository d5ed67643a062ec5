/*
 * Parent row for a large channel tile that takes a third of the grid span, e.g. 12 gives 4 and 2
 * gives 0 under integer division.
 */
package com.lc.lib.template.entity

import com.lc.lib.dispatch.HomeTemplateDispatch
import com.lc.lib.template.ext.ParentItemEntity

data class ChannelLargeItemEntity(override var productId: String?, override var deviceId: String?,
                                  var childId: String?): ParentItemEntity() {

    override fun getSpan(spanSize: Int) = spanSize / 3

    override fun getItemType(): Int {
        return HomeTemplateDispatch.AdapterItemType.TYPE_LEVEL_CHANNEL_LARGE.ordinal
    }
}
