package syvefen

import com.lc.lib.base.BaseView
import com.lc.lib.entity.HomeChannelInfo

/**
 * What the sort presenter asks of its screen.
 */
interface SyveFenView : BaseView {
    fun showChannels(channelList: MutableList<HomeChannelInfo>)

    fun setSaveEnabled(isEnabled: Boolean)
}
