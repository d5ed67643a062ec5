package com.tellaza.pad.home

import android.annotation.SuppressLint
import android.os.Message
import app.AsyncExecutor
import app.cloud.pwd.CommonUtils
import app.message2.BaseMessageHandler

/**
 * Handles replies to BasicInfoQueryTask; requestOffset is the offset sent with that query.
 */
@SuppressLint("HandlerLeak")
class QueryHandler(
    private val fragment: TvHomeFragment,
    private val requestOffset: Int
) : BaseMessageHandler() {

    override fun handleBaseMessage(message: Message) {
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

    override fun onMessage(message: Message) {
        // what 1 is success; any other value is handled as a failure below.
        if (message.what == 1) {
            val page = message.obj
            // The page is merged into the grid and the caches off the main thread; MultiTaskRunnable posts the
            // grid update back to the UI thread.
            AsyncExecutor.submit2(androidx.profileinstaller.MultiTaskRunnable(page, fragment, requestOffset))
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
