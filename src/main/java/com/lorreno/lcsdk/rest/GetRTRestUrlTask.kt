/*
 * Fetches the live-preview stream address for one device channel and returns it as URLData. When
 * an IotManager and a ProxySeverParameter with a non-empty mqttHost are both present, request
 * builds a CMRealTransferStreamUrlRequest and sends it synchronously as the
 * cm_getRealTransferStreamUrl service over the MQTT host. It then copies the TLS or plain
 * addresses, IPv6 and QUIC addresses and call timings into URLData. Otherwise it passes the same
 * inputs to RestApi.instance.getRealPlayAddress. Errors from either path come back inside URLData,
 * with url and quic_url holding an error code string instead of an address.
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
import com.lorreno.lcsdk.iot.request.CMRealTransferStreamUrlRequest
import com.lorreno.lcsdk.iot.response.CM_TransferStreamUrlResponse

class GetRTRestUrlTask(
    var deviceSn: String,
    var channelId: Int,
    var streamMode: Int,
    var encryptMode: Int,
    var isOPT: Int,
    var context: Long,
    var isSharedLink: Boolean,
    var skipAuth: String,
    var isTls: Boolean,
    var requestId: String,
    var severParameter: ProxySeverParameter?,
    var isAssistFrame: Int,
    var imageSize: Int,
    var devicePid: String,
    var bindDeviceInfo:BindDeviceInfo2,
    var audioType:Int,
    var mixNum:Int,
    var iotManager: IotManager?,
    var quic:String?
) {

    /**
     * Returns a URLData in every handled case; only BusinessException is caught, so any other
     * exception from the IoT or REST call reaches the caller.
     */
    fun request(): URLData {
        LCLogger.d(TAG,"GetRTRestUrlTask")
        // The MQTT path needs iotManager set, severParameter set and its mqttHost non-empty; if
        // any piece is missing, the call falls through to REST.
        if(iotManager!=null && severParameter!=null && !TextUtils.isEmpty(severParameter!!.mqttHost)){
            var message40AEncryptMode = encryptMode
            var protocolVersion = ""
            if (isOPT == 1) {
                // With isOPT 1, modes 0, 3 and 4 pass through, 1 is rewritten to 2, and any other
                // value is sent unchanged; protocolVersion stays empty whenever isOPT is not 1.
                if (message40AEncryptMode == 0 || message40AEncryptMode == 3 || message40AEncryptMode == 4) {
                    message40AEncryptMode = message40AEncryptMode
                } else if (message40AEncryptMode == 1) {
                    message40AEncryptMode = 2
                }
                protocolVersion = "RTSV1"
            }

            // Flags are sent as strings: a shared link becomes "second", otherwise "first".
            val bindType =  if (isSharedLink) "second" else "first"

            // Any non-zero isAssistFrame, e.g. 2, maps to "true".
            val assistFrame = if (isAssistFrame != 0) "true" else "false"

            var bindDeviceID = bindDeviceInfo.bindDid
            var bindChannelID = bindDeviceInfo.bindCid
            var bindProductID = bindDeviceInfo.bindPid
            // When the bound device is the device itself, the bind fields are cleared, e.g.
            // deviceSn "A" with bindDid "A" sends "", channel "0" and "".
            if(deviceSn == bindDeviceID){
                bindDeviceID = ""
                bindChannelID = 0
                bindProductID = ""
            }
            // A null quic is sent as "0"; audioType and the bind channel are converted to strings.
            val transferStreamUrlRequest = CMRealTransferStreamUrlRequest(assistFrame,
                                                                          audioType.toString(),
                                                                          message40AEncryptMode,
                                                                          imageSize,
                                                                          skipAuth,
                                                                          streamMode,
                                                                          protocolVersion,
                                                                          bindType,
                                                                          quic ?: "0",
                                                                          bindDeviceID,
                                                                          bindProductID,
                                                                          bindChannelID.toString(),
                                                                          mixNum)
            LCLogger.d(TAG,"实时预览——CM_RealTransferStreamUrlRequest = deviceSn:$deviceSn devicePid:$devicePid channelId:$channelId ${transferStreamUrlRequest} ")
            val builder =
                IOTServiceParam.Builder(deviceSn, devicePid)
                    .channelId(channelId.toString())
                    .inputData(transferStreamUrlRequest)
                    .service("cm_getRealTransferStreamUrl")
                    .mqttHost(LCSDK_Utils.getMQTTHost(severParameter))
            // For bindType 1 the target comes from bindDeviceInfo directly, so it keeps the bind
            // ids even when the locals above were cleared.
            if(bindDeviceInfo.bindType ==1){
                builder.targetDevice(bindDeviceInfo!!.bindPid,bindDeviceInfo!!.bindDid,bindDeviceInfo!!.bindCid)
            }
            val iotServiceParam = builder.builder()

            try{

                LCLogger.d(TAG,"获取实时预览URL开始")
                val serviceSync = iotManager!!.doServiceSync<CM_TransferStreamUrlResponse>(iotServiceParam, CM_TransferStreamUrlResponse::class.java)

                // Success needs a response, isSuccess and non-null data; anything else goes to the
                // error branch.
                if (serviceSync != null && serviceSync.isSuccess && serviceSync.data()!=null) {
                    LCLogger.d(TAG,"实时预览——Resource = ${serviceSync.data() }")
                    val urlData = URLData()
                    // isTls only chooses between TLS and plain addresses for url and urlV6; the
                    // QUIC addresses are copied in both cases.
                    if (isTls) {
                        urlData.url = (serviceSync.data() as CM_TransferStreamUrlResponse).tlsResource
                        urlData.urlV6 = (serviceSync.data() as CM_TransferStreamUrlResponse).ipv6TlsResource
                    } else {
                        urlData.url = (serviceSync.data() as CM_TransferStreamUrlResponse).resource
                        urlData.urlV6 = (serviceSync.data() as CM_TransferStreamUrlResponse).ipv6Resource
                    }
                    urlData.quic_url = (serviceSync.data() as CM_TransferStreamUrlResponse).quicResource
                    urlData.quic_urlV6 = (serviceSync.data() as CM_TransferStreamUrlResponse).ipv6QuicResource
                    // Timings come from the response's apiCost, and currentTime is stamped from
                    // the local clock just before returning.
                    urlData.sslTime = serviceSync.apiCost().sslCost().toLong()
                    urlData.totalTime = serviceSync.apiCost().totalCost().toLong()
                    urlData.aliveUseType = serviceSync.requestType()
                    urlData.currentTime = System.currentTimeMillis()
                    return urlData
                }else{
                    // On failure url and quic_url carry a code instead of an address: "-2" when no
                    // response came back, otherwise the response code, e.g. code 500 gives "500";
                    // aliveUseType falls back to -3 and the timings to 0.
                    val urlData = URLData()
                    if(serviceSync == null) {
                        urlData.url = "-2"
                        urlData.quic_url = "-2"
                    }else{
                        urlData.url = serviceSync.code().toString()
                        urlData.quic_url = serviceSync.code().toString()
                    }
                    urlData.aliveUseType = serviceSync?.requestType() ?: -3
                    urlData.sslTime = serviceSync?.apiCost()?.sslCost()?.toLong() ?: 0L
                    urlData.totalTime = serviceSync?.apiCost()?.totalCost()?.toLong() ?: 0L
                    urlData.currentTime = System.currentTimeMillis()
                    return urlData
                }

            }catch(e:BusinessException){
                // The exception's errorCode fills url and quic_url the same way; sslTime and
                // totalTime are not set on this path.
                LCLogger.d(TAG,"BusinessException errorCode:${e.errorCode}")
                val urlData = URLData()
                urlData.url = e.errorCode.toString()
                urlData.quic_url = e.errorCode.toString()
                urlData.aliveUseType = e.requestType
                urlData.currentTime = System.currentTimeMillis()
                return urlData
            }
        }else{
            try{
                // The REST fallback receives the original encryptMode and isOPT, not the remapped
                // mode, and is not given bindDeviceInfo, mixNum or quic.
                val url = RestApi.instance.getRealPlayAddress(deviceSn, channelId, streamMode, encryptMode, isOPT, context, isSharedLink, skipAuth, isTls, requestId, severParameter, isAssistFrame, imageSize, devicePid, audioType)
                LCLogger.d(TAG,"getRealPlayAddress errorCode:${url.url}")
                return url
            }catch(e:BusinessException){
                LCLogger.d(TAG,"BusinessException errorCode:${e.errorCode}")
                val urlData = URLData()
                urlData.url = e.errorCode.toString()
                urlData.quic_url = e.errorCode.toString()
                urlData.aliveUseType = e.requestType
                urlData.currentTime = System.currentTimeMillis()
                return urlData
            }

        }
    }

    companion object {
        private const val TAG = "GetRTRestUrlTask------"

    }

}
