/*
 * RecyclerView item decoration for the custom list; getItemOffsets looks up the item's adapter
 * position, which is NO_POSITION when it cannot be resolved.
 */
package com.lc.base.view.dialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

private class CustomListItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)


    }
}
