/*
 * Fetches one page of device-local recordings for a time window through a synchronous
 * GetLocalRecords service call, blocking the calling thread until the response arrives. Each
 * record becomes a RecordInfo plus a ClipRect whose bounds are seconds from baseMillis. The
 * returned RecordResponse carries the records, the clips, whether another page may follow, the
 * next base time and the session id.
 */
package calrerio

import app.base.ChannelContext
import app.live.LogComparator
import app.resume.RecordResponse
import app.util.DateUtil
import com.tellaza.pad.entity.RecordInfo
import com.mm.android.lc.http.request.iot.IOTLocalRecordsRequest
import com.tellaza.pad.iot.response.IOTLocalRecordsResponse
import com.lc.lib.http.bean.IOTServiceParam
import clip.ClipRect

class LocalRecordsTask(
    private val beginMillis: Long,
    private val endMillis: Long,
    private val channel: ChannelContext,
    private val filter: String?,
    private val presenter: RecordPresenter,
    private val baseMillis: Long
) : Function0<RecordResponse> {
    override fun invoke(): RecordResponse {
        val recordInfos = ArrayList<RecordInfo>()
        val items = ArrayList<ClipRect>()

        // The first argument is 0 and the page size comes from the channel; a null filter is
        // replaced before sending.
        val request = IOTLocalRecordsRequest(
            0,
            DateUtil.formatCompactTimestamp(beginMillis),
            DateUtil.formatCompactTimestamp(endMillis),
            channel.localFilePageSize,
            filter ?: ""
        )
        val param = IOTServiceParam.Builder(channel.deviceId, channel.deviceSerial)
            .channelId(channel.channelNo.toString())
            .inputData(request)
            .service("GetLocalRecords")
            .builder()
        val response = presenter.iotManager.value.doServiceSync<IOTLocalRecordsResponse>(param, IOTLocalRecordsResponse::class.java)
        if (response.isSuccess) {
            val records = response.data()?.Records
            if (records != null) {
                for (record in records) {
                    val start = DateUtil.parseTimeMillis(record.BeginTime)
                    var end = DateUtil.parseTimeMillis(record.EndTime)
                    // Repairs records whose end parses before their start by moving the end 6
                    // seconds later, e.g. start 10:00:00 and end 09:59:58 become end 10:00:04.
                    if (end < start) {
                        end += 6000L
                    }
                    // Types 2 and 12 both map to DeviceDetect; any unlisted type falls back to
                    // SaasDeviceAll.
                    val type = when (record.Type) {
                        1 -> RecordInfo.RecordEventType.DeviceNormal
                        2 -> RecordInfo.RecordEventType.DeviceDetect
                        3 -> RecordInfo.RecordEventType.DeviceHuman
                        12 -> RecordInfo.RecordEventType.DeviceDetect
                        17 -> RecordInfo.RecordEventType.Vlog
                        else -> RecordInfo.RecordEventType.SaasDeviceAll
                    }
                    val item = RecordInfo(
                        param.deviceId,
                        param.channelId.toInt(),
                        "",
                        start,
                        end,
                        record.FileLength.toLong(),
                        type,
                        0,
                        false,
                        "",
                        "",
                        record.FileName,
                        channel.deviceSerial ?: ""
                    )
                    item.type = RecordInfo.RecordType.DeviceLocal
                    item.streamType = record.StreamType.toString()
                    recordInfos.add(item)
                    // The clip kind comes from the event type: 1 for detection, 17 for Vlog, 0
                    // otherwise.
                    val clip = when (item.eventType) {
                        RecordInfo.RecordEventType.DeviceDetect -> {
                            1
                        }
                        RecordInfo.RecordEventType.Vlog -> {
                            17
                        }
                        else -> {
                            0
                        }
                    }
                    // Offsets use integer division, so a start 90500 ms after baseMillis becomes
                    // 90 seconds.
                    items.add(
                        ClipRect(
                            clip,
                            ((item.startTime - baseMillis) / 1000),
                            ((item.endTime - baseMillis) / 1000)
                        )
                    )
                }
            }
        }

        // With no records the response carries only the base time, with no next base, paging flag
        // or session id.
        if (recordInfos.isEmpty()) {
            return RecordResponse(recordInfos, items, false, baseMillis)
        }

        // A full page hints at more data: with a page size of 20, 40 records means more and 35
        // does not.
        val hasMore = recordInfos.size > 0 && recordInfos.size % channel.localFilePageSize == 0
        // The next page starts one second after the last record's end, read before sorting, so it
        // follows the response order.
        val nextBase = recordInfos[recordInfos.size - 1].endTime + 1000
        val comparator: LogComparator = LogComparator(4)
        // Sorts by event type ordinal descending, then start time, then end time, and finally
        // LogComparator(4) as the last tie-break.
        recordInfos.sortWith(Comparator { o1, o2 ->
            val eventType = o1.eventType
            val eventType2 = o2.eventType
            if (eventType.ordinal != eventType2.ordinal) {
                return@Comparator eventType2.ordinal - eventType.ordinal
            }
            var i = o1.startTime.compareTo(o2.startTime)
            if (i != 0) {
                return@Comparator i
            }
            i = o1.endTime.compareTo(o2.endTime)
            if (i != 0) {
                return@Comparator i
            }
            comparator.invoke(o1, o2) as Int
        })
        // The third argument is false on both return paths; hasMore and SessionId let the caller
        // request the next page.
        return RecordResponse(
            recordInfos,
            items,
            false, baseMillis, nextBase, endMillis,
            hasMore,
            response.data()?.SessionId
        )
    }
}
