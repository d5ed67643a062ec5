/*
 * Handles the keyboard search key on the device search screen. It hides the soft keyboard, then
 * either runs the presenter's text filter on the search field's text and passes the result to the
 * activity, or, when the cache flag is set, only hides the loading indicator.
 */
package com.tellaza.pad.home.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.lc.device.model.ChannelLite

import app.device.cache.OrgCache

class SearchEditorActionListener(private val activity: DeviceSearchActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                val inputMethodManager =
                    activity.inputMethodManager
                inputMethodManager?.hideSoftInputFromWindow(v.windowToken, 0)
                // Filter right away only while the device list cache is not busy
                val cacheRunning = OrgCache.initialized.get()
                if (!cacheRunning) {
                    // A null field text is searched as an empty string; the cast only restates the
                    // declared return type of filterDevicesByInput.
                    @Suppress("UNCHECKED_CAST")
                    val list = activity.presenter.filterDevicesByInput(
                        activity.searchEditText?.text?.toString() ?: ""
                    ) as ArrayList<ChannelLite>
                    activity.updateDeviceList(list)
                } else {
                    activity.hideLoading()
                }
            }

            else -> return DEFAULT_FLAG
        }
        // Returning false leaves the event unconsumed, so the TextView still applies its default
        // handling for the action.
        return DEFAULT_FLAG
    }

    private companion object {
        const val DEFAULT_FLAG = false
    }
}
