/*
 * Opens a preview for a tapped channel on the TV home grid: looks up its device in
 * HomeDeviceCacheManager and runs gotoPreview in the fragment view's lifecycle scope.
 */
package com.tellaza.pad.home

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lc.lib.cache.HomeDeviceCacheManager
import com.lc.lib.entity.HomeChannelInfo
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class TvHomeItemClickListener(val fragment: TvHomeFragment) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // Taps are ignored in sort mode so they do not open a preview.
        if (fragment.adapter.arrowMode) return
        val channelInfo = fragment.adapter.data[position] as HomeChannelInfo
        val info = HomeDeviceCacheManager.getHomeDeviceInfo(channelInfo.productId, channelInfo.deviceId)
        // lifecycleScope cancels the coroutine when the fragment's view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch { gotoPreview(fragment, info, channelInfo) }
    }

}
