/*
 * Reacts to one page of a local record query. Without a next query, it shows the records as
 * complete. Otherwise it starts another LocalRecordsTask with a fresh callback carrying the same
 * presenter, channel, limit and refresh flag, then shows the current page as partial.
 */
package calrerio

import app.base.ChannelContext
import com.tellaza.pad.base.ResultCallback
import com.lc.stl.exception.BusinessException
import kotlinx.coroutines.CoroutineStart
import app.resume.RecordResponse

class RecordsPageCallback(
    val startTime: Long,
    val endTime: Long,
    val presenter: RecordPresenter,
    val query: ChannelContext,
    val limit: Long,
    val refresh: Boolean
) : ResultCallback<RecordResponse> {
    override fun onError(e: Exception) {
        val code = if (e is BusinessException) e.errorCode else -1000
        presenter.view?.get()?.showRecordError(code)
    }

    override fun onSuccess(response: RecordResponse) {
        val storage = response
        val refreshStatus = refresh
        if (!storage.hasNextQuery) {
            presenter.view?.get()?.showRecords(storage, false, true, refreshStatus)
            return
        }

        // Reaching here assumes the page holds at least two records.
        val item = storage.recordInfos[0]
        val item2 = storage.recordInfos[1]
        val startTime = startTime
        // Only when the window is ordered and the records run newest first does the next end move
        // to one second before the last record's start, e.g. 50,000 becomes 49,000; otherwise the
        // response's own bounds are reused.
        if (startTime < endTime && item.startTime > item2.startTime) {
            val limit = storage.recordInfos[storage.recordInfos.size - 1].startTime - 1000
            storage.endTime = limit
            storage.beginTime = startTime
        }
        val newStartTime = storage.beginTime
        val newEndTime = storage.endTime
        val subCall = presenter
        val queryBuilder = query
        val paginationLimit = limit
        val paginatedStorageCallback = RecordsPageCallback(newStartTime, newEndTime, subCall, queryBuilder, paginationLimit, refreshStatus)
        val logTask = LocalRecordsTask(newStartTime, newEndTime, queryBuilder, storage.sessionId, subCall, paginationLimit)
        presenter.launchTask(paginatedStorageCallback, CoroutineStart.DEFAULT, logTask)
        presenter.view?.get()?.showRecords(storage, false, false, refreshStatus)
    }
}
