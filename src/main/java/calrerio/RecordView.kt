package calrerio

import app.resume.RecordResponse
import com.tellaza.pad.base.LoadingListener

/**
 * A screen that shows a day's records (the record list screen, the playback plugin's record bar):
 * RecordPresenter and its callbacks report the query's start, its pages and its failure here.
 */
interface RecordView : LoadingListener {
    fun showLoading()

    fun showRecords(response: RecordResponse, isRefresh: Boolean, isAutoPlay: Boolean, isAppend: Boolean)

    fun showRecordError(code: Int)
}
