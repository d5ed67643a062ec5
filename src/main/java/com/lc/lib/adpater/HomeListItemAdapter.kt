/*
 * Binds home-list entries laid out on a six-column grid: for each entry it works out where the
 * entry sits in its row, then hands that, the list id and the data position to the entry's own
 * view for drawing.
 */
package com.lc.lib.adpater

import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.lib.R
import app.home.HomeItemListener
import app.home.SpanEntity
import app.util.Logger

/**
 * 首页列表
 * */
class HomeListItemAdapter(data: List<SpanEntity>? = null) :
    BaseMultiItemQuickAdapter<SpanEntity, BaseViewHolder>(data) {

    /**
     * 列表的 id
     * */
    var groupId: Long = 0



    public override fun convert(helper: BaseViewHolder, item: SpanEntity) {

        val position = helper.adapterPosition - headerLayoutCount
        // The RecyclerView must use a GridLayoutManager; any other layout manager makes this cast
        // throw.
        val gridLayoutManager = recyclerView.layoutManager as GridLayoutManager
        val spanSizeLookup = gridLayoutManager.spanSizeLookup
        val spanSize = spanSizeLookup.getSpanSize(helper.adapterPosition)
        // The modulo maps the lookup result to a column in a six-column row. Example: span 3
        // starting at column 3 gives endIndex 6 and index 3 <= 3, so columnIndex is 1; span 2 at
        // column 4 gives 4 > 2, so it is 2; a full-width span 6 at column 0 gives 0.
        val index = spanSizeLookup.getSpanIndex(
            helper.adapterPosition,
            itemCount * 6
        ) % 6
        val endIndex = index + spanSize
        // columnIndex is 0 at row start, 1 when index <= spanSize (span 2 at column 2), else 2 (span 2
        // at column 4).
        val columnIndex = when {
            index == 0 -> {
                //当前 item 位于行首时
                0
            }
            (spanSize < 6) && (endIndex <= 6) -> {
                if (index <= spanSize && endIndex <= 6) {
                    // 圆角矩形的左边
                    1
                } else {
                    // 圆角矩形的右边
                    2
                }
            }
            else -> {
                0
            }
        }

        Logger.debug(
            "HomeListItemAdapter",
            "holder.adapterPosition:" + helper.adapterPosition + " headerLayoutCount: " + headerLayoutCount + "  position: " + position + " index: $columnIndex" + " item: " + item
        )
        val itemListener = helper.getView<HomeItemListener>(R.id.item)
        // A missing item view is only logged, and the safe call below then skips binding.
        if (itemListener == null) {
            Logger.error("TemplateDispatch", "itemView == null")
        }
        itemListener?.bindItem(
            groupId,
            this@HomeListItemAdapter,
            helper,
            item,
            columnIndex,
            position
        )

    }

}
