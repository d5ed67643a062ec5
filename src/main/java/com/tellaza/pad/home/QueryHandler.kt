package com.tellaza.pad.home

import android.annotation.SuppressLint
import android.os.Message
import com.google.gson.reflect.TypeToken
import com.lc.lib.entity.api.BasicInfoQueryResponse
import app.AsyncExecutor
import common.CommonUtils
import app.message2.BaseMessageHandler
import app.util.GsonUtils

/**
 * Handles replies to BasicInfoQueryTask; requestIndex is the offset sent with that query.
 */
@SuppressLint("HandlerLeak")
class QueryHandler(
    private val fragment: TvHomeFragment,
    private val requestIndex: Int
) : BaseMessageHandler() {

    override fun handleException(message: Message) {
        val manager = fragment.gridLayoutManager
        manager.lockFocus = false
        // -1 means no position was held while focus was locked.
        if (manager.pendingPosition != -1) {
            manager.scrollToPending()
        }
        TvHomeFragment.updateNetworkStatus(fragment)
        fragment.adapter.setLoadingComplete()
        fragment.adapter.showBackUpFooter()
        CommonUtils.postStringResource(message.arg1)
    }

    override fun handleBusiness(message: Message) {
        // what 1 is success; any other value is handled as a failure below.
        if (message.what == 1) {
            val obj = message.obj
            // Parsing runs off the main thread, and the grid update is posted back to the UI
            // thread. The update is skipped when the reply does not parse or the activity is gone.
            AsyncExecutor.submit {
                val response = GsonUtils.convert(obj, object : TypeToken<BasicInfoQueryResponse>() {}.type) as BasicInfoQueryResponse?
                if (response != null) {
                    fragment.activity?.runOnUiThread {
                        TvHomeFragment.applyGridState(fragment, requestIndex)
                    }
                }
            }
        } else {
            TvHomeFragment.updateNetworkStatus(fragment)
            fragment.adapter.setLoadingComplete()
        }
        // Cleared in both branches before the background parse finishes, so loadMore may run again
        // at once.
        fragment.isLoading = false
        fragment.adapter.showBackUpFooter()
        val manager = fragment.gridLayoutManager
        manager.lockFocus = false
        if (manager.pendingPosition != -1) {
            manager.scrollToPending()
        }
    }
}
