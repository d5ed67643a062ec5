package androidx.core.content.res

import com.tellaza.pad.home.TvHomeAdapter
import com.tellaza.pad.home.TvHomeFragment

/**
 * A Runnable for a posted step of the home grid, chosen by type.
 */
class HomeGridRunnable(
    @JvmField val target: Any?,
    @JvmField val position: Int,
    @JvmField val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            // The row after the data (the loading footer) is redrawn in its new state.
            1 -> (target as TvHomeAdapter).notifyItemChanged(position)
            // The grid scrolls so that the item at position is in view.
            2 -> (target as TvHomeFragment).adapter.scrollToVisible(position)
        }
    }
}
