/*
 * Reports playback of recorded video, whether stored on a device or in the cloud, and keeps device
 * passwords in step as the player raises events. Subclasses supply the current record source and
 * the action that starts playback. For non-cloud sources, onPlayLoading stamps a start time and
 * passes a fresh request sign to startPlayback. On success or password retrieval, the password and
 * psk go to DevicePasswordManager, keyed by the source's did when bindType is 0 and otherwise by
 * the deviceId of the channel found from signKey. onDataAnalysis adds identifiers chosen by source
 * type, the network type and the background duration to the player's JSON log, then sends it
 * through EventReporter.
 */
package app.widget

import android.mobilecommon.jjevent.EventReporter
import app.AsyncExecutor
import app.base.ChannelFactory
import app.device.cache.DeviceCache
import app.lifecycle.BackgroundTracker
import app.playback.PlaybackObserver
import app.startup.StartupTasks
import app.tasks.UpdateDevicePasswordTask
import app.util.Logger
import com.tellaza.pad.utils.VideoEncryptUtils
import com.lc.media.components.cloud.LCCloudSource
import com.lc.media.components.dev.source.BaseDevSource
import com.lc.media.components.dev.source.LCFileDevSource
import com.lc.media.components.dev.source.LCTimeDevSource
import com.lc.media.components.source.RecordRemoteSource
import com.lc.stl.util.NetworkUtil
import device.password.DevicePasswordManager
import org.json.JSONObject

/**
 * Subclasses implement getRecordSource and startPlayback; every callback reads the source again
 * through getRecordSource rather than keeping it.
 */
abstract class BaseRecordReportObserver : PlaybackObserver(0) {
    /**
     * Milliseconds of the last non-cloud load, or 0 once onPlayFailure clears it.
     */
    private var playStartTime = 0L
    /**
     * Error code to message; a non-empty entry for a failing code lets onPlayFailure clear
     * playStartTime.
     */
    private val statusMessages = HashMap<Int, String>()

    override fun onPlayLoading() {
        super.onPlayLoading()
        getRecordSource()?.let {
            // Returning from the let block means cloud sources get no start time and no sign, and
            // startPlayback is not called for them.
            if (it is LCCloudSource) return@let
            playStartTime = System.currentTimeMillis()
            val requestSign = EventReporter.generateRequestSign()
            StartupTasks.mediaService.debug(javaClass.simpleName, Thread.currentThread().id, "play ", requestSign)
            // The same sign that was just written to the media service debug log is handed on.
            startPlayback(requestSign)
        }
    }

    protected abstract fun startPlayback(requestSign: String)

    protected abstract fun getRecordSource(): RecordRemoteSource?

    override fun onPlaySuccess(code: Int) {
        super.onPlaySuccess(0)
        val recordSource = getRecordSource()
        if (recordSource != null) {
            // Without a channel registered for signKey, nothing is stored.
            val channel = ChannelFactory.find(recordSource.signKey) ?: return
            val devSource = recordSource as? BaseDevSource
            if (devSource != null) {
                // bindType 0 keys the password by the source's own did, and any other bind type
                // keys it by the channel's deviceId; a null authPassword is stored as an empty
                // string.
                if (recordSource.bindDeviceInfo.bindType == 0) {
                    DevicePasswordManager.getInstance()
                        .setDevicePassword(recordSource.did, devSource.authPassword ?: "")
                } else {
                    DevicePasswordManager.getInstance()
                        .setDevicePassword(channel.deviceId, devSource.authPassword ?: "")
                }
                // For device sources the psk is updated under the channel's deviceId, whatever the
                // bind type.
                DevicePasswordManager.getInstance().updatePassword(channel.deviceId, recordSource.psk)
            }
            // Cloud sources store their psk through putPassword rather than updatePassword.
            if (recordSource is LCCloudSource) {
                DevicePasswordManager.getInstance().putPassword(channel.deviceId, recordSource.psk)
            }
        }
    }

    override fun onStreamLogInfo(logInfo: String?) {
        super.onStreamLogInfo(logInfo)
        Logger.debug(TAG, "onStreamLogInfo=====>$logInfo")
    }

    override fun onProgressStatus(logInfo: String?) {
        super.onProgressStatus(logInfo)
        Logger.debug(TAG, "onProgressStatus=====>$logInfo")
    }

    override fun onPlayFailure(errorCode: Int, errorType: Int, errorMsg: String?) {
        super.onPlayFailure(errorCode, errorType, errorMsg)
        // The start time is kept unless a non-empty message exists for this code and a time was
        // recorded.
        if (!statusMessages[errorCode].isNullOrEmpty() && playStartTime > 0) {
            playStartTime = 0
        }
    }

    /**
     * Applies a password the player retrieved, first to the source, then to the manager, then to
     * the cached device through a background task.
     */
    override fun onDevPasRetrieval(devPass: String?, did: String?) {
        super.onDevPasRetrieval(devPass, did)
        val recordSource = getRecordSource()
        if (recordSource != null) {
            val channel = ChannelFactory.find(recordSource.signKey) ?: return
            if (recordSource is BaseDevSource) {
                // Device sources keep the new password as authPassword, which onPlaySuccess later
                // stores.
                recordSource.authPassword = devPass
            }
            // && binds tighter than ||, so this is file-or-time source with encryptMode 3; those
            // always take devPass as psk, and null becomes "". Other sources take it only when psk
            // is null or empty, so psk "abc" in mode 1 stays "abc".
            if (recordSource is LCFileDevSource && recordSource.encryptMode == 3
                || recordSource is LCTimeDevSource && recordSource.encryptMode == 3
            ) {
                recordSource.psk = devPass ?: ""
            } else {
                if (recordSource.psk.isNullOrEmpty()) {
                    recordSource.psk = devPass ?: ""
                }
            }
            // Same keying rule as onPlaySuccess, but devPass is passed as received, even when
            // null.
            if (recordSource.bindDeviceInfo.bindType == 0) {
                DevicePasswordManager.getInstance().setDevicePassword(recordSource.did, devPass)
            } else {
                DevicePasswordManager.getInstance().setDevicePassword(channel.deviceId, devPass)
            }
            // The update task is submitted only when the device is cached by serial and id;
            // otherwise only the manager is updated.
            val deviceInfo = DeviceCache.instance.getDevice(channel.deviceSerial, channel.deviceId)
            if (deviceInfo != null) {
                AsyncExecutor.submit2(UpdateDevicePasswordTask(deviceInfo, devPass, did))
            }
        }
    }

    override fun onDataAnalysis(logInfo: String?) {
        super.onDataAnalysis(logInfo)
        if (logInfo == null) return
        Logger.debug("29217", "onDataAnalysis(LCComReportObserver.kt:69)------->>$logInfo")

        var logId: String?
        var scId: String?
        var evId: String?
        var playType: String?
        val recordSource = getRecordSource()

        when {
            recordSource is LCCloudSource -> {
                logId = "playcloudrecord"
                scId = "scCalreRio"
                evId = "playCalreRio"
                playType = null
            }

            recordSource is BaseDevSource -> {
                // For device playback the type doubles as logId; an LCTimeDevSource gives
                // "playbackByTime" for both.
                playType = if (recordSource is LCTimeDevSource) "playbackByTime" else "playbackByFile"
                logId = playType
                scId = "scLocalRecord"
                evId = "playLocalRecord"
            }

            else -> {
                logId = null
                scId = null
                evId = null
                playType = null
            }
        }

        // logId only gates the report; the JSON always carries "videoLog" as its logId.
        if (logId.isNullOrEmpty()) return

        val netType = VideoEncryptUtils.networkTypeToString(NetworkUtil.getNetworkType())
        try {
            // Text that is not JSON throws here, and the catch below drops the report.
            val jsonObject = JSONObject(logInfo)
            jsonObject.put("logId", "videoLog")
            jsonObject.put("scId", scId)
            jsonObject.put("evId", evId)
            jsonObject.put("net", netType)
            // For cloud playback playType is null, and put with a null value removes the "type"
            // key instead of storing null.
            jsonObject.put("type", playType)
            // Reported as 0 when no BackgroundTracker instance exists.
            jsonObject.put("bgStayTime", BackgroundTracker.instance?.enterBecameBackDuration ?: 0L)

            val result = jsonObject.toString()
            StartupTasks.mediaService.debug("onDataAnalysis(LCComReportObserver.kt:102)------->>$result")
            Logger.debug("29217", "onDataAnalysis(LCComReportObserver.kt:102)------->>$result")
            // 发送事件上报埋点
            val startTime = System.currentTimeMillis()
            System.currentTimeMillis()
            EventReporter.trackV3Log(jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * TAG prefixes the stream and progress debug lines.
     */
    companion object {
        private const val TAG = "LCComReportObserver"
    }
}
