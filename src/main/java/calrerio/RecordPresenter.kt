/*
 * Starts record queries for a chosen day, first cancelling any query still running.
 * queryDayRecords pages cloud records through queryCloudRecords, while queryRecords runs a
 * LocalRecordsTask via launchTask, with RecordsPageCallback handling the result. Running jobs are
 * kept by name in queryJobs and the pending cloud call in queryFuture, so each new query can
 * cancel the old ones.
 */
package calrerio

import app.base.ChannelContext
import app.util.DateUtil
import com.tellaza.pad.base.BasePresenter
import com.tellaza.pad.entity.RecordInfo
import com.mm.android.lc.http.request.iot.IOTCloudRecordsRequest
import com.lc.lib.http.bean.IOTServiceParam
import com.lc.lib.http.bean.IotManager
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref
import task.CallableTask
import clip.ClipRect
import java.util.Calendar

class RecordPresenter : BasePresenter<RecordView>() {
    /**
     * Created on first use and shared with LocalRecordsTask, which calls it through
     * presenter.iotManager.
     */
    val iotManager = lazy { IotManager() }
    private val queryJobs = HashMap<String, Job>()
    private var queryFuture: CallableTask<*>? = null

    fun queryDayRecords(channel: ChannelContext, timeInMillis: Long) {
        // Cancels both named jobs and the cloud future before the new query starts.
        queryJobs["queryDeviceRcordInfos"]?.cancel()
        queryJobs["queryCloudRcordInfos"]?.cancel()
        queryFuture?.cancel(true)

        // Day bounds in the default time zone run from 00:00:00.000 to 23:59:59.000; a time of
        // 14:30 gives that day's midnight and 23:59:59.
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = timeInMillis
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        val startTime = calendar.timeInMillis
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 0
        val endTime = calendar.timeInMillis
        view?.get()?.showLoading()
        queryCloudRecords(startTime, endTime, channel, ArrayList<RecordInfo>(), ArrayList<ClipRect>())
    }

    fun queryRecords(channel: ChannelContext, timeInMillis: Long) {
        queryJobs["queryCloudRcordInfos"]?.cancel()
        queryJobs["queryDeviceRcordInfos"]?.cancel()
        queryFuture?.cancel(true)

        // Channels with the P_RQD option swap the bounds, so startTime gets 23:59:59 and endTime
        // gets midnight; base is midnight in both cases.
        val isQueryLocalRecord = channel.getChannelRefsModel().containsOption("P_RQD")
        var startTime = 0L
        var endTime = 0L
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = timeInMillis
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        if (isQueryLocalRecord) {
            endTime = calendar.timeInMillis
        } else {
            startTime = calendar.timeInMillis
        }
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 0

        if (isQueryLocalRecord) {
            startTime = calendar.timeInMillis
        } else {
            endTime = calendar.timeInMillis
        }
        view?.get()?.showLoading()
        val base = if (isQueryLocalRecord) endTime else startTime
        val recordsCallback = RecordsPageCallback(startTime, endTime, this, channel, base, isQueryLocalRecord)
        // The local task runs for every channel; P_RQD only changes the order of the bounds and
        // the flag passed to the callback.
        val localTask = LocalRecordsTask(startTime, endTime, channel, "", this, base)

        // Kept under the name the next query cancels it by.
        queryJobs["queryDeviceRcordInfos"] = launchTask(recordsCallback, CoroutineStart.DEFAULT, localTask)
    }

    fun queryCloudRecords(
        startMillis: Long,
        stopMillis: Long,
        channel: ChannelContext,
        res: ArrayList<RecordInfo>,
        items: ArrayList<ClipRect>
    ) {
        // The page size is fixed at 30 here, unlike the local query, which uses
        // channel.localFilePageSize.
        val request = IOTCloudRecordsRequest(
                DateUtil.formatCompactTimestamp(startMillis),
                DateUtil.formatCompactTimestamp(stopMillis),
                30,
                0,
                "-1"
        )
        val param = IOTServiceParam.Builder(channel.deviceId, channel.deviceSerial)
            .inputData(request)
            .channelId(channel.channelNo.toString())
            .service("QueryCloudRecords")
            .builder()
        // Shared end time that the callback moves forward while paging
        val base = Ref.LongRef()
        base.element = stopMillis
        // CloudRecordsCallback gets the lists, base and request param; the returned handle is kept
        // in queryFuture so the next query can cancel it.
        queryFuture = iotManager.value.doService(
                param,
                CloudRecordsCallback(res, items, startMillis, this, base, channel, param)
        )
    }
}
