/*
 * Fetches the playback stream address for one recorded file and returns it as URLData, following
 * the same two-path pattern as the live-preview task. With an IotManager and a non-empty mqttHost,
 * request builds a CMPlaybackTransferStreamUrlByFileRequest and sends it synchronously as the
 * cm_getPlaybackTransferStreamUrlByFile service. It then copies the returned addresses and timings
 * into URLData. Otherwise it calls RestApi.instance.getRecordPlayAddressEx. Any failure is
 * returned inside URLData as a code string in url and quic_url rather than thrown.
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
import com.lorreno.lcsdk.iot.request.CMPlaybackTransferStreamUrlByFileRequest
import com.lorreno.lcsdk.iot.response.CM_TransferStreamUrlResponse

class GetRecordExRestUrlTask(
    var deviceSn: String,
    var channelId: Int,
    var fileId: String,
    var encryptMode: Int,
    var isOPT: Int,
    var context: Long,
    var isTls: Boolean,
    var requestId: String,
    var severParameter: ProxySeverParameter?,
    var devicePid: String,
    var bindDeviceInfo:BindDeviceInfo2,
    var iotManager: IotManager?,
    var quic:String?,
    var fileType:Int
) {


    /**
     * Returns URLData in each handled case; only BusinessException is caught, and other exceptions
     * propagate.
     */
    fun request():URLData{

        // MQTT is used only when iotManager and severParameter are both set and mqttHost is
        // non-empty.
        if(iotManager!=null && severParameter!=null && !TextUtils.isEmpty(severParameter!!.mqttHost)){

            var message40AEncryptMode = encryptMode
            var protocolVersion = ""
            // With isOPT 1, modes 0, 3 and 4 pass through and every other value, e.g. 1 or 5,
            // becomes 2; the protocolVersion here is "PBSV1".
            if (isOPT == 1) {
                if (message40AEncryptMode == 0 || message40AEncryptMode == 3 || message40AEncryptMode == 4) {
                    message40AEncryptMode = message40AEncryptMode
                } else {
                    message40AEncryptMode = 2
                }
                protocolVersion = "PBSV1"
            }
            // Same self-binding rule as live preview: a bindDid equal to deviceSn clears the bind
            // id, product and channel to "", "" and 0.
            var deviceID = bindDeviceInfo.bindDid
            var channel = bindDeviceInfo.bindCid
            var productId = bindDeviceInfo.bindPid
            if(deviceSn == deviceID){
                deviceID = ""
                channel = 0
                productId = ""
            }

            // The fourth and fifth arguments are fixed at "true" and 0 rather than taken from the
            // task, and a null quic becomes "0".
            val transferStreamUrlRequest = CMPlaybackTransferStreamUrlByFileRequest(fileId,
                                                                                    message40AEncryptMode,
                                                                                    protocolVersion,
                                                                                    "true",
                                                                                    0,
                                                                                    quic ?: "0",
                                                                                    fileType
                                                                                    , deviceID,
                                                                                    productId,
                                                                                    channel.toString())
            val builder =
                IOTServiceParam.Builder(deviceSn, devicePid)
                    .channelId(channelId.toString())
                    .inputData(transferStreamUrlRequest)
                    .service("cm_getPlaybackTransferStreamUrlByFile")
                    .mqttHost(LCSDK_Utils.getMQTTHost(severParameter))
            // bindType 1 targets the stored bind ids, even when the request fields were cleared
            // above.
            if(bindDeviceInfo.bindType ==1){
                builder.targetDevice(bindDeviceInfo!!.bindPid,bindDeviceInfo!!.bindDid,bindDeviceInfo!!.bindCid)
            }
            val iotServiceParam = builder.builder()

            try{
                LCLogger.e(TAG,"按文件播放录像获取URL开始")
                val serviceSync = iotManager!!.doServiceSync<CM_TransferStreamUrlResponse>(iotServiceParam, CM_TransferStreamUrlResponse::class.java)
                if (serviceSync != null && serviceSync.isSuccess && serviceSync.data() != null) {
                    LCLogger.e(TAG,"按文件播放——resource = ${serviceSync.data() } ")
                    val urlData = URLData()
                    // The TLS choice affects url and urlV6 only; QUIC addresses are always copied.
                    if (isTls) {
                        urlData.url = (serviceSync.data() as CM_TransferStreamUrlResponse).tlsResource
                        urlData.urlV6 = (serviceSync.data() as CM_TransferStreamUrlResponse).ipv6TlsResource
                    } else {
                        urlData.url = (serviceSync.data() as CM_TransferStreamUrlResponse).resource
                        urlData.urlV6 = (serviceSync.data() as CM_TransferStreamUrlResponse).ipv6Resource
                    }
                    urlData.quic_url = (serviceSync.data() as CM_TransferStreamUrlResponse).quicResource
                    urlData.quic_urlV6 = (serviceSync.data() as CM_TransferStreamUrlResponse).ipv6QuicResource
                    urlData.aliveUseType = serviceSync.requestType()
                    urlData.sslTime = serviceSync.apiCost().sslCost().toLong()
                    urlData.totalTime = serviceSync.apiCost().totalCost().toLong()
                    urlData.currentTime = System.currentTimeMillis()
                    return urlData

                } else {
                    // Failure is encoded as on the live path: "-2" when there is no response, the
                    // response code otherwise, and aliveUseType -3 with zero timings when no
                    // response exists.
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
                // Unlike the other paths, timings are not filled in from a BusinessException, and
                // nothing is logged.
                val urlData = URLData()
                urlData.url = e.errorCode.toString()
                urlData.quic_url = e.errorCode.toString()
                urlData.aliveUseType = e.requestType
                urlData.currentTime = System.currentTimeMillis()
                return urlData
            }
        }else{

            // The REST fallback gets the unmapped encryptMode and isOPT, and no bindDeviceInfo,
            // quic or fileType.
            LCLogger.e(TAG,"按文件播放录像获取URL开始-----非MQTT")
            try{
                return RestApi.instance.getRecordPlayAddressEx(deviceSn, channelId, fileId, encryptMode, isOPT, context, isTls, requestId, severParameter, devicePid)

            }catch(e:BusinessException){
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
        private const val TAG = "GetRecordExRestUrlTask-----"

    }
}
