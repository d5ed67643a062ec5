package androidx.lifecycle

import reflect2.MiscHelpers.Companion.setViewHeight

import com.lc.btl.lf.http.LfResult
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.lib.api.TvBasicInfoQuery
import com.tellaza.pad.home.TvHomeAdapter
import com.tellaza.pad.home.TvHomeFragment
import reflect2.MiscHelpers
import task2.NetworkTaskCallback

/**
 * A Runnable that does one of several small UI steps, chosen by type, on the thread it is posted
 * to.
 */
class UiStepRunnable(
    @JvmField val type: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    override fun run() {
        when (type) {
            2 -> {
                // A card's height, once its width is laid out: 16:9. Later cards reuse it.
                val adapter = target as TvHomeAdapter
                val itemView = (argument as BaseViewHolder).itemView
                adapter.scrollOffset = itemView.width * 0.5625f
                itemView.setViewHeight(adapter.scrollOffset.toInt())
            }

            3 -> {
                // Whether the server has pages after this one decides the loading footer.
                val fragment = target as TvHomeFragment
                val data = argument as TvBasicInfoQuery.ResponseData
                fragment.adapter.hasMore = data.hasNextPage
            }

            6 -> {
                // A failure seen off the main thread: global handling first, then the callback.
                val callback = target as NetworkTaskCallback<*>
                val result = argument as LfResult<*>
                if (!callback.doGlobalFailHandler(result)) {
                    callback.onFailure(result)
                }
            }
        }
    }
}
