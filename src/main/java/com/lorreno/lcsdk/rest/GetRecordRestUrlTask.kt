/*
 * Asks for a playback address for one device channel between startTime and endTime and packs the
 * answer into a URLData. request() uses the IoT service when there is both an IotManager and a
 * ProxySeverParameter with a non-empty MQTT host, and otherwise calls RestApi's record play
 * address lookup. On either path a BusinessException becomes a URLData from failure(). The caller
 * tells success from failure by whether url holds an address or a numeric code.
 */
package com.lorreno.lcsdk.rest

import android.text.TextUtils
import app.device2.BindDeviceInfo2
import com.lc.lib.http.bean.IOTServiceParam
import com.lc.lib.http.bean.IotManager
import com.lc.stl.exception.BusinessException
import com.lorreno.common.log.LCLogger
import com.lorreno.common.rest.client.ProxySeverParameter
import com.lorreno.lcsdk.Data.URLData
import com.lorreno.lcsdk.LCSDK_Utils
import com.lorreno.lcsdk.iot.request.CMPlaybackTransferStreamUrlByTimeRequest
import com.lorreno.lcsdk.iot.response.CM_TransferStreamUrlResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Fetches a playback stream address for a time range of a device's recordings, the by-time sibling of
 * GetRecordExRestUrlTask: over the IoT service when there is an IotManager and an MQTT host, else over
 * REST. On failure url and quic_url hold the error code as text.
 */
class GetRecordRestUrlTask(
    var deviceSn: String,
    var channelId: Int,
    var streamId: String?,
    var startTime: Long,
    var endTime: Long,
    var encryptMode: Int,
    var isOPT: Int,
    var context: Long,
    var isTls: Boolean,
    var requestId: String,
    var severParameter: ProxySeverParameter?,
    var devicePid: String,
    var bindDeviceInfo: BindDeviceInfo2,
    var iotManager: IotManager?,
    var quic: String?,
    var fileType: Int
) {

    fun request(): URLData? {
        val parameter = severParameter
        val manager = iotManager
        if (manager != null && parameter != null && !TextUtils.isEmpty(parameter.mqttHost)) {
            var mode = encryptMode
            var protocolVersion = ""
            // The remapped mode and the PBSV1 protocol version are used only on the IoT path; when
            // isOPT is not 1, encryptMode passes unchanged and protocolVersion stays empty.
            if (isOPT == 1) {
                // The same mapping as by file: 0, 3 and 4 pass through, every other mode becomes 2.
                if (mode != 0 && mode != 3 && mode != 4) {
                    mode = 2
                }
                protocolVersion = "PBSV1"
            }
            var deviceID = bindDeviceInfo.bindDid
            var channel = bindDeviceInfo.bindCid
            var productId = bindDeviceInfo.bindPid
            // When the serial asked for is the bound device itself, the target fields go out
            // empty. For example, deviceSn equal to bindDid sends deviceID "", productId "" and
            // channel "0".
            if (deviceSn == deviceID) {
                deviceID = ""
                channel = 0
                productId = ""
            }
            // Locale.US keeps the digits ASCII, and the device's default time zone sets the
            // wall-clock fields, so each millisecond timestamp becomes
            // year_month_day_hour_minute_second.
            val format = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US)
            // A null streamId or quic is sent as "0".
            val request = CMPlaybackTransferStreamUrlByTimeRequest(
                streamId ?: "0",
                format.format(Date(startTime)),
                format.format(Date(endTime)),
                mode,
                protocolVersion,
                quic ?: "0",
                fileType,
                deviceID,
                productId,
                channel.toString()
            )
            val builder = IOTServiceParam.Builder(deviceSn, devicePid)
                .channelId(channelId.toString())
                .inputData(request)
                .service("cm_getPlaybackTransferStreamUrlByTime")
                .mqttHost(LCSDK_Utils.getMQTTHost(parameter))
            // Only bind type 1 adds the explicit target device to the IoT call.
            if (bindDeviceInfo.bindType == 1) {
                builder.targetDevice(bindDeviceInfo.bindPid, bindDeviceInfo.bindDid, bindDeviceInfo.bindCid)
            }
            try {
                LCLogger.d(TAG, "request by time: $request")
                val serviceSync = manager.doServiceSync<CM_TransferStreamUrlResponse>(builder.builder(), CM_TransferStreamUrlResponse::class.java)
                val urlData = URLData()
                if (serviceSync != null && serviceSync.isSuccess && serviceSync.data() != null) {
                    val data = serviceSync.data() as CM_TransferStreamUrlResponse
                    // isTls picks the TLS or the plain address for both IPv4 and IPv6, and the
                    // QUIC addresses are copied whatever isTls is.
                    urlData.url = if (isTls) data.tlsResource else data.resource
                    urlData.urlV6 = if (isTls) data.ipv6TlsResource else data.ipv6Resource
                    urlData.quic_url = data.quicResource
                    urlData.quic_urlV6 = data.ipv6QuicResource
                } else {
                    // On a failed or empty reply, url and quic_url get the reply's code, or -2
                    // when no reply came back, and the IPv6 fields stay unset.
                    urlData.url = serviceSync?.code()?.toString() ?: "-2"
                    urlData.quic_url = urlData.url
                }
                // -3 marks a missing reply, and the cost fields fall back to 0.
                urlData.aliveUseType = serviceSync?.requestType() ?: -3
                urlData.sslTime = serviceSync?.apiCost()?.sslCost()?.toLong() ?: 0L
                urlData.totalTime = serviceSync?.apiCost()?.totalCost()?.toLong() ?: 0L
                urlData.currentTime = System.currentTimeMillis()
                return urlData
            } catch (e: BusinessException) {
                return failure(e)
            }
        }
        // The REST path gets the raw encryptMode and isOPT, and context as text.
        try {
            return RestApi.instance.getRecordPlayAddress(
                channelId, deviceSn, streamId, startTime, endTime, encryptMode, isOPT, context.toString(), isTls,
                requestId, severParameter, devicePid, 0, true
            )
        } catch (e: BusinessException) {
            return failure(e)
        }
    }

    /**
     * Both url and quic_url carry the error code as text, aliveUseType takes the exception's
     * request type, and the timing fields keep their defaults.
     */
    private fun failure(e: BusinessException): URLData {
        val urlData = URLData()
        urlData.url = e.errorCode.toString()
        urlData.quic_url = e.errorCode.toString()
        urlData.aliveUseType = e.requestType
        urlData.currentTime = System.currentTimeMillis()
        return urlData
    }

    companion object {
        private const val TAG = "GetRecordRestUrlTask-----"
    }
}
