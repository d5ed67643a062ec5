/*
 * Begins or stops the transfer of one DownloadWorker. Action 0 is posted to the manager's main
 * handler by DeliverWorker. It schedules the worker's timeout check and prepares the target file
 * from task.remark. It then starts a public-cloud or device-record download depending on
 * recordType, and reports the start to the manager. Action 1 stops the worker's downloader.
 */
package app.download2

import android.text.TextUtils
import app.base.ChannelFactory
import app.config2.AppConfigHolder
import app.device.cache.DeviceCache
import app.service.DeviceKeys
import app.util.Logger
import app.util.StringUtil
import com.company.NetSDK.NET_TIME
import com.tellaza.pad.entity.RecordInfo
import com.tellaza.pad.utils.FileNameUtils
import com.tellaza.pad.utils.VideoEncryptUtils
import com.lc.device.model.BasicDeviceInfo
import com.lorreno.lcsdk.LCSDK_StatusCode
import com.lorreno.lcsdk.LCSDK_StreamCloudParam
import reflect2.MiscHelpers.Companion.toNetTime
import kotlinx.serialization.AppServices
import java.util.Date

class StartDownloadWorker(val worker: DownloadWorker, val action: Int) : Runnable {
    /**
     * The manager is ignored; this form always selects action 0.
     */
    constructor(@Suppress("UNUSED_PARAMETER") manager: DownloadManager2, worker: DownloadWorker) : this(worker, 0)

    override fun run() {
        when (action) {
            0 -> {
                // A worker cancelled between being queued and reaching here starts nothing and
                // schedules no timeout.
                if (worker.cancelled) {
                    return
                }
                val task = DownloadWorker.TimeoutTask(worker)
                val timer = DownloadWorker.timer
                // With no shared timer the whole start is skipped, including onStart.
                if (timer != null) {
                    // TimeoutTask first runs after 30 seconds and then every 30 seconds.
                    timer.schedule(task, 30000, 30000)
                    val stringRecordId = worker.task.recordId
                    val type = worker.task.recordType
                    val token = worker.task.calreRioType
                    Logger.debug("DownloadTask", "start_final_step!!!")
                    if (RecordInfo.RecordType.PublicCloud == type) {
                        // Built from the same three inputs as in the device branch below:
                        // deviceId, recordKey and state as text.
                        val deviceKey = DeviceKeys.helper.buildFallbackKey(
                            worker.task.deviceId,
                            worker.task.recordKey,
                            worker.task.state.toString()
                        )
                        val device = ChannelFactory.find(deviceKey)
                        // The auth string is empty when no channel matches the key; otherwise it
                        // is decrypted from the server URL, the device account (empty if absent)
                        // and recordKey.
                        val publicCloud = if (device == null) "" else {
                            val serverUrl = AppConfigHolder.instance.config.serverUrl
                            val mc = device.mediaConfig
                            val configId = mc?.deviceAccount ?: ""
                            StringUtil.decryptRtspAuth(serverUrl, configId, worker.task.recordKey)
                        }
                        // The target file at task.remark, set by DeliverWorker, is prepared before
                        // any downloader call.
                        FileNameUtils.prepareFile(null, worker.task.remark)
                        run {
                            val isPlayCLoudStorage = false
                            Logger.debug("DownloadTask", "isPlayCLoudStorage == $isPlayCLoudStorage")
                        }
                        val deviceCache = DeviceCache.instance.cache
                        val deviceList = arrayListOf<Any>()
                        val allEntries = deviceCache.entries
                        if (allEntries != null) {
                            for (entry in allEntries) {
                                deviceList.add(entry.value)
                            }
                        }
                        // The product id comes from the first cached device whose deviceId equals
                        // recordKey; with no match it stays empty and is still passed on.
                        val count = deviceList.size
                        var devicePid = ""
                        for (i in 0 until count) {
                            if (((deviceList[i] as BasicDeviceInfo)).deviceId == worker.task.recordKey) {
                                devicePid = (deviceList[i] as BasicDeviceInfo).productId
                                break
                            }
                        }
                        val streamCloudParam = LCSDK_StreamCloudParam()
                        streamCloudParam.devicePid = devicePid
                        // Both modes are 3 when TCM is reported and 1 otherwise; mode 1 checks
                        // with deviceId, mode 2 with an empty third argument.
                        streamCloudParam.encryptMode_1 =
                            if (VideoEncryptUtils.isTcmSupported(worker.task.recordKey, worker.task.state.toString(), worker.task.deviceId)) 3 else 1
                        streamCloudParam.encryptMode_2 =
                            if (VideoEncryptUtils.isTcmSupported(worker.task.recordKey, worker.task.state.toString(), "")) 3 else 1
                        val downloader = worker.obtainDownloader()
                        val key = worker.task.recordKey
                        val startState = worker.task.state
                        // recordId is stored as text; a value that is not a plain number throws
                        // NumberFormatException here, after the timer is already scheduled.
                        val recordId = stringRecordId.toLong()
                        val recordSource = worker.task.cover
                        // The encryption argument follows the channel: 1 when none was found, 3
                        // when its media config supports TCM, else 1; cover is passed in two
                        // positions.
                        downloader.startDownloadCalreRioFile(
                            streamCloudParam, 0, key, startState, recordId, token, worker.task.channel,
                            worker.task.date, 5, worker.task.remark, if (device == null) 1 else if (device.mediaConfig?.isSupportTCM() == true) 3 else 1,
                            recordSource, publicCloud, recordSource
                        )
                    } else {
                        val deviceKey = DeviceKeys.helper.buildFallbackKey(
                            worker.task.deviceId,
                            worker.task.recordKey,
                            worker.task.state.toString()
                        )
                        val device = ChannelFactory.find(deviceKey)
                        device?.let {
                            val serverUrl = AppConfigHolder.instance.config.serverUrl
                            StringUtil.decryptRtspAuth(serverUrl, it.deviceName, worker.task.recordKey)
                        }
                        // duration and speed are read as the start and end in epoch milliseconds;
                        // the NET_TIME copies feed only the log lines.
                        var startDate: Date? = Date(worker.task.duration)
                        val endDate: Date = Date(worker.task.speed)
                        val cutStartDate: NET_TIME = startDate!!.toNetTime()
                        val cutStopDate: NET_TIME = endDate.toNetTime()
                        FileNameUtils.prepareFile(null, worker.task.remark)
                        run {
                            Logger.debug("DownloadTask",
                                " cutStartDate:: " + cutStartDate.dwYear + "-" + cutStartDate.dwMonth + "-" + cutStartDate.dwDay + "-" + cutStartDate.dwHour + "-" + cutStartDate.dwMinute + "-" + cutStartDate.dwSecond
                            )
                            Logger.debug("DownloadTask",
                                " cutStopDate:: " + cutStopDate.dwYear + "-" + cutStopDate.dwMonth + "-" + cutStopDate.dwDay + "-" + cutStopDate.dwHour + "-" + cutStopDate.dwMinute + "-" + cutStopDate.dwSecond
                            )
                            Logger.debug("DownloadTask",
                                "start(ProcessDownloadWorker.java:205)------->>FilePath=" + worker.task.remark + " " + worker.task.totalSize
                            )
                            val streamType = if (TextUtils.isEmpty("main"))
                                LCSDK_StatusCode.STREAMMODE.STREAM_MAIN
                            else
                                LCSDK_StatusCode.STREAMMODE.STREAM_MAIN
                            AppServices.requireAccountProvider().getUserId()
                            val downloader = worker.obtainDownloader()
                            val totalSize = worker.task.totalSize
                            val fileName = worker.task.remark
                            val downloadState = worker.task.state
                            // Integer division drops the milliseconds: 90500 ms gives 90 s.
                            val startSeconds = (startDate!!.getTime()) / 1000
                            val endSeconds = (endDate.getTime()) / 1000
                            downloader.startDownloadDHDevRecordFile(0, totalSize, fileName, downloadState, streamType, startSeconds, endSeconds, 0)
                        }
                    }
                    // Runs after either branch; DeliverWorker also calls onStart before posting
                    // this job, so the manager is told twice.
                    worker.manager.onStart(worker.task)
                }
            }
            // Stops the transfer through the same obtainDownloader call used to start it, passing
            // 0 as the start calls do.
            1 -> {
                val downloader = worker.obtainDownloader()
                downloader.stopDownload(0)
            }
            else -> {}
        }
    }
}
