package playback

import android.content.Context
import android.util.AttributeSet
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState

/**
 * The mine screens' pull-to-refresh layout (BaseMineFragment.observer): pulled down it calls the
 * refresh listener; dismiss() ends the refresh, release() ends any refresh still running when the
 * screen stops.
 */
class PlaybackObserver @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SmartRefreshLayout(context, attrs) {

    fun setRefreshListener(listener: () -> Unit) {
        setOnRefreshListener { listener() }
    }

    fun dismiss() {
        finishRefresh()
    }

    fun release() {
        if (state == RefreshState.Refreshing) {
            finishRefresh()
        }
    }
}
