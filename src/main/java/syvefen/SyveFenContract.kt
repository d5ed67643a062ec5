package syvefen

import android.content.Intent
import com.lc.lib.base.ActivityPresenter

/**
 * What the sort screen asks of its presenter.
 */
interface SyveFenContract : ActivityPresenter {
    override fun onNewIntent(intent: Intent)

    fun refreshView()

    fun moveItem(fromPos: Int, toPos: Int)

    fun saveSort()
}
