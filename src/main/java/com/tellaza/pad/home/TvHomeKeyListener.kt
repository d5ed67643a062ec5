/*
 * Key handler for the TV home screen and a verification-code dialog; keyType picks the behaviour
 * and target is cast to the matching type. Type 0 sends a D-pad down press to the no-remind text
 * or to the first grid cell. Type 1 drives sort mode: it moves the focused item, saves the order
 * on confirm and restores fragment.items on Back. Any other type deletes the last entered digit.
 * Returning true consumes the event.
 */
package com.tellaza.pad.home

import android.view.KeyEvent
import android.view.View
import com.common.view.common_view.base.PhoneVerificationCodeNew
import com.lc.lib.cache.HomeDeviceCacheManager

class TvHomeKeyListener(val keyType: Int, val target: Any) :
    View.OnKeyListener {

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        when (keyType) {
            0 -> {
                var consumed = false
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.action == KeyEvent.ACTION_DOWN) {
                    // For keyType 0 and 1 target must be a TvHomeFragment, or the cast throws
                    // ClassCastException.
                    val fragment = target as TvHomeFragment
                    val noRemindTodayText: View? = fragment.noRemindTodayText
                    // The no-remind text gets focus only while visible; otherwise the first grid
                    // child does, and nothing happens if the grid or child is missing.
                    if (noRemindTodayText != null && noRemindTodayText.visibility == View.VISIBLE) {
                        val removeTodayText: View? = fragment.noRemindTodayText
                        removeTodayText?.requestFocus()
                    } else {
                        val firstView: View? = fragment.gridView?.getChildAt(0)
                        firstView?.requestFocus()
                    }
                    consumed = true
                }
                return consumed
            }

            1 -> {
                var consumed = false
                val fragment = target as TvHomeFragment
                val adapter = fragment.adapter
                // Sort keys act only in sort (arrow) mode with a focused item. Otherwise the event
                // passes through.
                if (!adapter.arrowMode || adapter.focusPosition == -1) return consumed
                // Holds the order that Back restores; confirm overwrites it with the new order.
                val originalItems = fragment.items
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        // Arrows act on the press only; their releases fall through unconsumed.
                        if (event.action == KeyEvent.ACTION_DOWN) {
                            adapter.moveFocus(KeyEvent.KEYCODE_DPAD_UP)
                            consumed = true
                        }
                    }

                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        if (event.action == KeyEvent.ACTION_DOWN) {
                            adapter.moveFocus(KeyEvent.KEYCODE_DPAD_DOWN)
                            consumed = true
                        }
                    }

                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        if (event.action == KeyEvent.ACTION_DOWN) {
                            adapter.moveFocus(KeyEvent.KEYCODE_DPAD_LEFT)
                            consumed = true
                        }
                    }

                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        if (event.action == KeyEvent.ACTION_DOWN) {
                            adapter.moveFocus(KeyEvent.KEYCODE_DPAD_RIGHT)
                            consumed = true
                        }
                    }

                    KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                        // Confirm acts on the release; the press falls through.
                        if (event.action != KeyEvent.ACTION_UP) return consumed
                        // While sortPending is set, one release only clears it and is not
                        // consumed, so the order is saved on the next release.
                        if (fragment.sortPending) {
                            fragment.sortPending = false
                            return consumed
                        }
                        // ArrayList copies the adapter's list, so the saved cache and
                        // fragment.items do not share it with the adapter.
                        val devices = ArrayList(adapter.data)
                        HomeDeviceCacheManager.saveHomeMediaCache(devices)
                        originalItems.clear()
                        originalItems.addAll(devices)
                        fragment.setSortMode(false)
                        val focus = adapter.focusPosition
                        // A focus of -1 scrolls to position 0.
                        val finalFocus = if (focus != -1) focus else 0
                        // post runs the scroll later on the grid's message queue, after this key
                        // event and the sort-mode change are handled.
                        fragment.gridView?.post {
                            fragment.gridView?.smoothScrollToPosition(
                                finalFocus
                            )
                        }
                        consumed = true
                    }

                    KeyEvent.KEYCODE_BACK -> {
                        // 取消排序，恢复进入排序前的列表和焦点
                        val homeList = adapter.data
                        homeList.clear()
                        adapter.addData(originalItems)
                        // Focus returns to prevFocusPosition, and the grid then scrolls there as
                        // on confirm.
                        adapter.focusPosition = adapter.prevFocusPosition
                        fragment.setSortMode(false)
                        val focus = adapter.focusPosition
                        val finalFocus = if (focus != -1) focus else 0
                        fragment.gridView?.post {
                            fragment.gridView?.smoothScrollToPosition(
                                finalFocus
                            )
                        }
                        consumed = true
                    }
                }
                return consumed
            }

            else -> {
                var consumed = false
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                    // Other key types need target to be a PhoneVerificationCodeNew with a
                    // lengthListener set, or the cast or !! throws.
                    val dialog = target as PhoneVerificationCodeNew
                    val codes = dialog.codes
                    // With no digits entered the key is not consumed.
                    if (codes.size > 0) {
                        codes.removeAt(codes.size - 1)
                        dialog.refreshCodeViews()
                        val listener = dialog.lengthListener!!
                        codes.size
                        listener.onLengthChanged()
                        consumed = true
                    }
                }
                return consumed
            }
        }
    }

}
