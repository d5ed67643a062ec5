/*
 * Removes every item offset, setting all four sides to zero, when the list's layout manager is a
 * GridLayoutManager. Under any other layout manager the rectangle is left exactly as RecyclerView
 * passed it in.
 */
package com.selradex.play.module.item_dectoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class JalroNixItemDectoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager

        if(layoutManager is GridLayoutManager){
            outRect.bottom = 0
            outRect.top = 0
            outRect.right = 0
            outRect.left = 0
        }

    }
}
