/*
 * Base for expandable top-level rows. They report level 0 and take the full span unless
 * overridden, and adding a sub-item defers to the library's expandable item.
 */
package com.lc.lib.template.ext

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import app.home.BaseSpanSource
import app.home.SpanEntity

abstract class ParentItemEntity: AbstractExpandableItem<BaseSpanSource>(),
    SpanEntity, IContainer {

    override fun getLevel(): Int {
        return 0
    }

    override fun getSpan(spanSize: Int): Int {
        return spanSize
    }

    override fun addSubItem(subItem: BaseSpanSource?) {
        super.addSubItem(subItem)
    }
}
