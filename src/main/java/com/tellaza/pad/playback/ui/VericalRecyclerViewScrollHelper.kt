package com.tellaza.pad.playback.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolls a vertical record list so that a chosen row sits [offset] pixels below the top, and
 * tells [scrollCallback] which row is at that line once the list comes to rest after the user
 * scrolled it.
 */
class VericalRecyclerViewScrollHelper(val recyclerView: RecyclerView, val offset: Int) {

    var scrollCallback: ((Int) -> Unit)? = null

    /** Whether the list is moving now (a user drag or fling, or a scroll we started). */
    val isScrolling: Boolean
        get() = recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE

    /** Set while a scroll we started runs, so it is not reported back as a user scroll. */
    private var selfScrolling = false

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                if (selfScrolling) {
                    selfScrolling = false
                    return
                }
                val position = positionAtLine()
                if (position != RecyclerView.NO_POSITION) scrollCallback?.invoke(position)
            }
        })
    }

    /**
     * Brings [position] to [offset] x [ratio] pixels below the top, smoothly or at once; with
     * [notify] the callback hears of the new row at once.
     */
    fun scrollToPosition(position: Int, ratio: Double, smooth: Boolean, notify: Boolean) {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val itemCount = recyclerView.adapter?.itemCount ?: 0
        if (position < 0 || position >= itemCount) return
        val top = (offset * ratio).toInt()
        if (smooth) {
            selfScrolling = true
            val scroller = object : LinearSmoothScroller(recyclerView.context) {
                override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
                    boxStart + top - viewStart
            }
            scroller.targetPosition = position
            manager.startSmoothScroll(scroller)
        } else {
            manager.scrollToPositionWithOffset(position, top)
        }
        if (notify) scrollCallback?.invoke(position)
    }

    /** The row under the line [offset] pixels below the top of the list. */
    fun positionAtLine(): Int {
        val child = recyclerView.findChildViewUnder(recyclerView.width / 2f, offset.toFloat()) ?: return RecyclerView.NO_POSITION
        return recyclerView.getChildAdapterPosition(child)
    }
}
