/*
 * Gives every RecyclerView item a top gap of 7.5 dp, converted to pixels with the item view's own
 * context.
 */
package com.tellaza.pad.ui.item_dectoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cloud.pwd.CommonUtils

class ChannelEditItemDectoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        outRect.top = CommonUtils.dpToPx(view.context, 7.5f)
    }
}
