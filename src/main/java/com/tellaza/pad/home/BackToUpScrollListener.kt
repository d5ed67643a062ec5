/*
 * When the watched RecyclerView's scroll settles into state 0 (RecyclerView's idle state), the
 * listener removes itself, so it acts once, and then focuses position 0. It focuses the view
 * directly if that view is laid out and focusable; otherwise it jumps to position 0 and posts
 * FirstItemFocusTask.
 */
package com.tellaza.pad.home

import androidx.recyclerview.widget.RecyclerView

internal class BackToUpScrollListener(private val recyclerView: RecyclerView) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == 0) {
            this.recyclerView.removeOnScrollListener(this)
            val layoutManager = this.recyclerView.layoutManager
            val findViewByPosition = layoutManager?.findViewByPosition(0)
            if (findViewByPosition == null || !findViewByPosition.isFocusable) {
                this.recyclerView.scrollToPosition(0)
                this.recyclerView.post(
                    FirstItemFocusTask(
                        this.recyclerView
                    )
                )
                return
            }
            findViewByPosition.requestFocus()
        }
    }
}
