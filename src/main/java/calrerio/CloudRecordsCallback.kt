/*
 * Turns one page of cloud record results into RecordInfo entries and timeline ClipRects, appending
 * both to the lists it was built with so they build up across pages. Results are kept sorted
 * newest first; when the page size is a nonzero multiple of 30, it asks the presenter for the next
 * page ending just before the oldest record and passes the same lists; otherwise it hands
 * everything to the view. Errors reach the view as a code, with -1000 when none is available. The
 * view is held weakly and is skipped if it is gone.
 */
package calrerio

import app.base.ChannelContext
import clip.ClipRect
import com.tellaza.pad.entity.RecordInfo
import com.tellaza.pad.iot.response.IOTCloudRecordsResponse
import com.lc.lib.http.bean.IOTServiceParam
import com.lc.stl.exception.BusinessException
import com.lc.stl.http.ResultResponse
import kotlin.jvm.internal.Ref
import app.resume.RecordResponse
import task2.NetworkTaskCallback
import app.util.DateUtil

class CloudRecordsCallback(
    val records: ArrayList<RecordInfo>,
    val segments: ArrayList<ClipRect>,
    val baseTime: Long,
    val presenter: RecordPresenter,
    val lastTimeRef: Ref.LongRef,
    val config: ChannelContext,
    val serviceParam: IOTServiceParam
) : NetworkTaskCallback<IOTCloudRecordsResponse?>() {
    override fun onException(e: Throwable) {
        super.onException(e)
        val view = presenter.view?.get() ?: return
        view.showRecordError(if (e is BusinessException) e.errorCode else -1000)
    }

    override fun onFailure(response: ResultResponse<*>?): Boolean {
        val view = presenter.view?.get() ?: return true
        view.showRecordError(response?.code() ?: -1000)
        return true
    }

    override fun onSuccess(response: ResultResponse<IOTCloudRecordsResponse?>?) {
        super.onSuccess(response)
        val list = records
        val baseTime = baseTime
        val rawList = segments
        val ref = lastTimeRef
        val resultData = response?.data()
        // A null response or a null Records list adds nothing and falls through to the display
        // step.
        resultData?.Records?.forEach { record ->
            // Map the cloud video type code to the record's event type
            val eventType = when (record.VideoType) {
                1 -> RecordInfo.RecordEventType.CloudManual
                2 -> RecordInfo.RecordEventType.CloudVideoMsg
                2000 -> RecordInfo.RecordEventType.CloudTimeRecord
                5001 -> RecordInfo.RecordEventType.CloudHeaderRecord
                1001 -> RecordInfo.RecordEventType.CloudHeaderDetect
                1002 -> RecordInfo.RecordEventType.CloudVehicle
                1003 -> RecordInfo.RecordEventType.CloudFace
                1004 -> RecordInfo.RecordEventType.CloudAbnormalSound
                else -> RecordInfo.RecordEventType.CloudAlarmMsg
            }
            val recordInfo = RecordInfo(
                serviceParam.deviceId,
                serviceParam.channelId.toInt(),
                record.RecordId,
                DateUtil.parseTimeMillis(record.LocalBeginTime),
                DateUtil.parseTimeMillis(record.LocalEndTime),
                record.FileLength.toLong(),
                eventType,
                record.EncryptModel,
                true,
                "",
                record.encryptSecret ?: "",
                "",
                config.deviceSerial ?: ""
            )
            recordInfo.cloudUrl = record.FilePath
            recordInfo.region = record.Region
            recordInfo.backgroudThumbUrl = record.ThumbUrl
            recordInfo.type = RecordInfo.RecordType.PublicCloud
            recordInfo.strategyType = record.strategyType
            val lastTimeVal = ref.element
            // The shared time reference moves forward 6000 ms per record, but only while it is
            // still below baseTime.
            if (lastTimeVal < baseTime) ref.element = lastTimeVal + 6000L
            list.add(recordInfo)
            rawList.add(
                ClipRect(
                    if (recordInfo.eventType != RecordInfo.RecordEventType.DeviceNormal) 1 else 0,
                    (recordInfo.startTime - baseTime) / 1000,
                    (recordInfo.endTime - baseTime) / 1000
                )
            )
        }

        // Newest records first
        val comparator = Comparator<RecordInfo> { first, second -> second.startTime.compareTo(first.startTime) }
        // Sorting the whole accumulated list puts the oldest record last, which the next-page
        // query relies on.
        list.sortWith(comparator)
        if ((response?.data()?.Records?.size ?: 0) != 0) {
            val size = response?.data()?.Records?.size ?: 0
            // A full page may be followed by further records, so query the next one
            if (size % 30 == 0) {
                // The next window ends one second before the oldest start seen, e.g. an oldest
                // start of 50,000 gives 49,000, so that record is not fetched again.
                val endTime = list[list.size - 1].startTime - 1000L
                ref.element = endTime
                presenter.queryCloudRecords(baseTime, endTime, config, list, rawList)
                // Returning here skips display, so this page is not shown on its own.
                return
            }
        }
        val storageForDisplay = RecordResponse(
            list,
            rawList,
            true,
            baseTime
        )
        presenter.view?.get()?.showRecords(storageForDisplay, false, true, false)
    }
}
