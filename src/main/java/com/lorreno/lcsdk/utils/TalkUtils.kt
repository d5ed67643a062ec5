/*
 * Looks up the address of a talk stream on the executor and reports it through the caller's
 * Handler. Both public entry points hand off to fetch(): getRTSPTalkUrl fixes the type to RTSP and
 * turns the shared-link flag off, while getDHHTTPTalkUrl passes the caller's type and flag on.
 * fetch() posts the begin event, calls RestApi, records the time taken on the AudioTalker, and
 * then posts an OK or fail event followed by message 0. The returned Future lets the caller wait
 * for the task or cancel it.
 */
package com.lorreno.lcsdk.utils

import android.os.Handler
import app.device2.BindDeviceInfo2
import com.lc.lib.http.bean.IotManager
import com.lc.stl.exception.BusinessException
import com.lorreno.common.log.LCLogger
import com.lorreno.common.rest.client.ProxySeverParameter
import com.lorreno.common.talk.AudioTalker
import com.lorreno.lcsdk.Data.URLData
import com.lorreno.lcsdk.LCSDK_StatusCode.LogEventStatus
import com.lorreno.lcsdk.rest.CustomExecutor
import com.lorreno.lcsdk.rest.RestApi
import java.util.concurrent.Future

/**
 * Fetches the talk stream address off the main thread and hands it to the talk handler: message 0,
 * arg1 the TalkProType ordinal, obj the URLData (or "-1" when none came back). The MTS progress events go
 * to the same handler.
 */
object TalkUtils {
    private const val TAG = "TalkUtils-----"

    /** The talk transports; request is the type sent in the URL request ("" asks for plain RTSP). */
    enum class TalkProType(val request: String) {
        /**
         * Message 0 carries the ordinal in arg1, so RTSP is read as 0 and DHHTTP as 1, and
         * reordering these constants changes what the handler receives.
         */
        RTSP(""),
        DHHTTP("TKSV1")
    }

    fun getRTSPTalkUrl(
        deviceSn: String, channelId: Int, bindDeviceInfo: BindDeviceInfo2?, subType: Int, encryptMode: Int,
        forceMts: Boolean, deviceType: String, talkType: String, context: Long, handler: Handler,
        isAudioEncode: Boolean, isTls: Boolean, requestId: String, severParameter: ProxySeverParameter?,
        talker: AudioTalker, isAssistInfo: Boolean, devicePid: String, iotManager: IotManager?
    ): Future<*> = fetch(
        deviceSn, channelId, subType, encryptMode, deviceType, talkType, context, handler, TalkProType.RTSP,
        false, isAudioEncode, isTls, requestId, severParameter, talker, isAssistInfo, devicePid
    )

    fun getDHHTTPTalkUrl(
        deviceSn: String, channelId: Int, bindDeviceInfo: BindDeviceInfo2?, subType: Int, encryptMode: Int,
        forceMts: Boolean, deviceType: String, talkType: String, context: Long, handler: Handler,
        proType: TalkProType, isSharedLink: Boolean, isAudioEncode: Boolean, isTls: Boolean, requestId: String,
        severParameter: ProxySeverParameter?, talker: AudioTalker, isAssistInfo: Boolean, devicePid: String,
        iotManager: IotManager?, quic: String?
    ): Future<*> = fetch(
        deviceSn, channelId, subType, encryptMode, deviceType, talkType, context, handler, proType,
        isSharedLink, isAudioEncode, isTls, requestId, severParameter, talker, isAssistInfo, devicePid
    )

    private fun fetch(
        deviceSn: String, channelId: Int, subType: Int, encryptMode: Int, deviceType: String, talkType: String,
        context: Long, handler: Handler, proType: TalkProType, isSharedLink: Boolean, isAudioEncode: Boolean,
        isTls: Boolean, requestId: String, severParameter: ProxySeverParameter?, talker: AudioTalker,
        isAssistInfo: Boolean, devicePid: String
    ): Future<*> {
        // All handler messages below are sent from the executor thread, and the handler's own
        // looper runs the callbacks.
        return CustomExecutor.getInstance().sumbit {
            handler.obtainMessage(LogEventStatus.getMTSUrlBegin.value, System.currentTimeMillis()).sendToTarget()
            val begin = System.currentTimeMillis()
            var data: URLData? = null
            // Only a BusinessException is caught, and its code becomes the url, so the check below
            // sends the fail event; any other exception ends the task before the remaining
            // messages.
            try {
                data = RestApi.instance.asynGetTalkPlayAddress(
                    deviceSn, channelId, subType, encryptMode, deviceType, talkType, proType.request, isSharedLink,
                    isAudioEncode, isTls, requestId, severParameter, isAssistInfo, devicePid, 0
                )
            } catch (e: BusinessException) {
                LCLogger.e(TAG, "talk url failed: ${e.errorCode}")
                data = URLData().apply { url = e.errorCode.toString() }
            }
            // The cost covers the whole lookup, a failed one included.
            talker.analysisData.generateUrlCost = System.currentTimeMillis() - begin
            LCLogger.d(TAG, "talk url for $context ready: ${data?.url != null}")
            // A failed lookup carries its error code as url, so a url of digits only is a failure.
            if (data?.url?.matches(Regex("^-?\\d+$")) == false) {
                handler.obtainMessage(LogEventStatus.getMTSUrlOK.value, data).sendToTarget()
            } else {
                // A null data or url also lands here, because the safe call yields null rather
                // than false. For example, url "-5" matches the pattern and fails, while an
                // address with letters does not match and succeeds.
                handler.obtainMessage(LogEventStatus.getMTSUrlFail.value, "-1").sendToTarget()
            }
            // Message 0 is sent in both cases, and obj is the URLData even on failure; the string
            // "-1" is sent only when the lookup returned null.
            handler.obtainMessage(0, proType.ordinal, 0, data ?: "-1").sendToTarget()
        }
    }
}
