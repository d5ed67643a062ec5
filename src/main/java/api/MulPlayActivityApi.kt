package api

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Route "/mul_play/activity/JalroNixActivity": opens the multi-screen preview of the given
 * channels (product/device/channel keys) of a group (-1 for none).
 */
interface MulPlayActivityApi : IProvider {
    fun startPlayback(uuidList: ArrayList<String>, groupId: Long)
}
