/*
 * Reports live-view playback and keeps device passwords in step, for the single LCLiveSource a
 * subclass supplies. onPlayLoading makes a request sign and hands it to cacheLog, which by default
 * stores it in cacheMessage under key 0. Success and password retrieval write to the source and to
 * DevicePasswordManager under the channel's deviceId, and retrieval also updates the cached device
 * in the background. onDataAnalysis adds fixed live identifiers, the network type, the page name
 * and the background duration to the player's JSON, then tracks it as the "real" event.
 */
package app.widget

import android.mobilecommon.jjevent.EventReporter
import app.AsyncExecutor
import app.base.ChannelFactory
import app.device.cache.DeviceCache
import app.lifecycle.BackgroundTracker
import app.tasks.UpdateDevicePasswordTask
import app.util.Logger
import com.tellaza.pad.utils.VideoEncryptUtils
import com.lc.media.components.live.source.LCLiveSource
import com.lc.stl.util.NetworkUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import device.password.DevicePasswordManager
import app.log2.LogCategories
import org.json.JSONObject
import player3.PlayerObserver

/**
 * Subclasses supply getLiveSource and may override cacheLog.
 */
abstract class LiveReportObserver : PlayerObserver(1) {
    /**
     * Protected so cacheLog overrides can use it; the base class writes only key 0, so each load
     * replaces the previous sign.
     */
    protected val cacheMessage = HashMap<Int, String>()
    private val pageName = "tv_live_view"

    override fun onPlayLoading() {
        super.onPlayLoading()
        // Without a live source, no sign is made or cached.
        getLiveSource()?.let {
            val requestCode = System.currentTimeMillis()
            val requestSign = EventReporter.generateRequestSign()
            LogCategories.frameworkLog.debug("cacheLog", "_", javaClass.simpleName, Thread.currentThread().id, "play ", requestSign)
            cacheLog(requestSign)
        }
    }

    override fun onPlaySuccess(code: Int) {
        super.onPlaySuccess(0)
        val liveSource = getLiveSource()
        if (liveSource != null) {
            val channel = ChannelFactory.find(liveSource.signKey) ?: return
            // Only a non-null authPassword is stored; this path leaves the psk untouched.
            liveSource.authPassword?.let {
                DevicePasswordManager.getInstance().setDevicePassword(channel.deviceId, it)
            }
        }
    }

    override fun onStreamLogInfo(logInfo: String?) {
        super.onStreamLogInfo(logInfo)
        Logger.debug(TAG, "onStreamLogInfo=====>$logInfo")
        logInfo?.run {
            val requestSign = EventReporter.requestCounter
        }
    }

    override fun onProgressStatus(logInfo: String?) {
        super.onProgressStatus(logInfo)
        Logger.debug(TAG, "onProgressStatus=====>$logInfo")
        logInfo?.run {
            val requestSign = EventReporter.requestCounter
        }
    }

    override fun onDataAnalysis(logInfo: String?) {
        super.onDataAnalysis(logInfo)
        if (logInfo == null) return
        LogCategories.frameworkLog.debug("onDataAnalysis(LCLiveReportObserver.kt:50)------->>$logInfo")
        val netType = VideoEncryptUtils.networkTypeToString(NetworkUtil.getNetworkType())
        try {
            // Text that is not JSON throws here, and the catch drops the report.
            val jsonObject = JSONObject(logInfo)
            jsonObject.put("logId", "videoLog")
            jsonObject.put("scId", "scReal")
            jsonObject.put("evId", "real")
            jsonObject.put("net", netType)
            // video_identifier is always sent as 0.
            jsonObject.put("video_identifier", 0L)
            if (pageName.isNotEmpty()) {
                jsonObject.put("screen_name", pageName)
            }
            // Reported as 0 when no BackgroundTracker instance exists.
            jsonObject.put("bgStayTime", BackgroundTracker.instance?.enterBecameBackDuration ?: 0L)
            LogCategories.frameworkLog.debug("onDataAnalysis(LCLiveReportObserver.kt:63)------->>$jsonObject")
            // 发送事件上报埋点
            SensorsDataAPI.sharedInstance().track("real", jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDevPasRetrieval(devPass: String?, did: String?) {
        super.onDevPasRetrieval(devPass, did)
        // The password itself is not written to the log
        Logger.debug(TAG, "onDevPasRetrieval=====>***  $did")
        val liveSource = getLiveSource()
        if (liveSource != null) {
            val channel = ChannelFactory.find(liveSource.signKey) ?: return
            // authPassword is replaced even when devPass is null.
            liveSource.authPassword = devPass
            // Only encryptMode 3 overwrites psk, with null becoming ""; other modes keep the
            // current psk.
            if (liveSource.encryptMode == 3) {
                liveSource.psk = devPass ?: ""
            }
            // Keyed by the channel's deviceId, with no bind-type check.
            DevicePasswordManager.getInstance().setDevicePassword(channel.deviceId, devPass)
            // The background update runs only when the device is cached by serial and id.
            val deviceInfo = DeviceCache.instance.getDevice(channel.deviceSerial, channel.deviceId)
            if (deviceInfo != null) {
                AsyncExecutor.submit2(UpdateDevicePasswordTask(deviceInfo, devPass, did))
            }
        }
    }

    /**
     * Overrides that skip super leave cacheMessage unchanged.
     */
    protected open fun cacheLog(requestId: String) {
        cacheMessage[0] = requestId
    }

    protected abstract fun getLiveSource(): LCLiveSource?

    companion object {
        private const val TAG = "LCLiveReportObserver"
    }
}
