package com.callevex.module.fragment.playback.plugin.sub_plugin.sub_adapter

import com.tellaza.pad.playback.ui.swipe.SimpleSwipeListener
import com.tellaza.pad.playback.ui.swipe.SwipeLayout

/**
 * Moves the focus of a message row with its swipe state: an opened row focuses its delete button
 * (the first child), a closed one its message (the surface, the last child).
 */
class MessageSwipeListener : SimpleSwipeListener() {
    override fun onOpen(layout: SwipeLayout) {
        layout.getChildAt(0)?.requestFocus()
    }

    override fun onClose(layout: SwipeLayout) {
        layout.getChildAt(layout.childCount - 1)?.requestFocus()
    }
}
