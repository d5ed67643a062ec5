package app.ui.handlers

import com.alibaba.android.arouter.launcher.ARouter
import api.MulPlayActivityApi

// Single-argument callbacks from several views, chosen by kind.
class ViewActions(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? { when (kind) {
        // No-op callback
        0 -> {}
        // No-op callback
        1 -> {}
        2 -> {
            // value must be an ArrayList here; any other value, including null, throws before the
            // route is built.
            val channels = value as ArrayList<*>
            val providerWrapper = ARouter.getInstance().build("/mul_play/activity/JalroNixActivity").navigation() as MulPlayActivityApi
            @Suppress("UNCHECKED_CAST")
            providerWrapper.startPlayback(channels as ArrayList<String>, -1L)
        }
        // No-op callback
        else -> {}
    }
    return Unit }
}
