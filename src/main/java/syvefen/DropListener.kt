package syvefen

import com.lc.lib.p_dragsort.SyveFenActivity
import com.mobeta.android.dslv.DragSortListView

/**
 * A row dropped at a new place moves that channel in the presenter's order.
 */
class DropListener(private val activity: SyveFenActivity<*>) : DragSortListView.DropListener {
    override fun drop(from: Int, to: Int) {
        activity.presenter?.moveItem(from, to)
    }
}
