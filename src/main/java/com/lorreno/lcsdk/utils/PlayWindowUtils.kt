/*
 * Resolves device passwords and playback URLs for live and recorded video, and reports each step
 * to the caller by posting Android Handler messages instead of returning results. The URL methods
 * each submit one task to CustomExecutor and return its Future. Each task first runs
 * getDevPassword and stops if it returns false. Unless forceMts is set, the task then asks
 * GetP2PUrlTask for a local port and builds a P2P URL; if the port is not positive it falls back
 * to a REST task for an MTS URL. Along the way it writes timing and status into the caller's
 * AnalysisData, so that object is shared with the worker thread.
 */
package com.lorreno.lcsdk.utils

import android.os.Handler
import android.text.TextUtils
import app.device2.BindDeviceInfo2
import com.lc.lib.http.bean.IotManager
import com.lc.media.components.dev.source.LCFileDevSource
import com.lc.stl.exception.BusinessException
import com.lc.stl.http.ResultResponse
import com.lorreno.common.log.LCLogger
import com.lorreno.common.rest.client.ProxySeverParameter
import com.lorreno.lcsdk.Data.AnalysisData
import com.lorreno.lcsdk.Data.URLData
import com.lorreno.lcsdk.LCSDK_StatusCode.LogEventStatus
import com.lorreno.lcsdk.LCSDK_Utils
import com.lorreno.lcsdk.login.Login
import com.lorreno.lcsdk.rest.CustomExecutor
import com.lorreno.lcsdk.rest.DevPasswordAPI
import com.lorreno.lcsdk.rest.DevPasswordAPI.DevPasswordResponse
import com.lorreno.lcsdk.rest.GetP2PUrlTask
import com.lorreno.lcsdk.rest.GetRTRestUrlTask
import com.lorreno.lcsdk.rest.GetRecordExRestUrlTask
import com.lorreno.lcsdk.rest.GetRecordRestUrlTask
import com.lorreno.lcsdk.rest.TargetDevice
import http.civil.CivilClientUtil
import java.util.concurrent.Future
import reflect2.MiscHelpers
import kotlinx.serialization.AppHelpers

/**
 * Play-result messages use the play type as what, a SUB_TYPE_* value as arg1, playReqTag as arg2,
 * and the URL string or URLData as obj, so receivers can match replies to requests.
 */
object PlayWindowUtils {
    /**
     * Log tag for the URL and handle paths; the password helpers log under their own fixed tag
     * instead.
     */
    private const val tag = "LCSDK"
    //数据协议
    const val PROTOCOL_RTSP = 1
    /**
     * Stream protocol codes; 7 is not assigned among them.
     */
    const val PROTOCOL_HLS = 2
    const val PROTOCOL_NETSDK = 3
    const val PROTOCOL_LOCAL = 4
    const val PROTOCOL_P2P = 5
    const val PROTOCOL_DHHTTP = 6
    const val PROTOCOL_HLS_DISK = 8

    //获取P2P端口号 超时
    const val P2P_WITHOUTRELAY_TIMEOUT = 50
    const val P2P_WITHRELAY_TIMEOUT = 5000

    //RTSP 播放超时
    const val RTSP_TIMEOUT = 10

    //linkid
    const val USE_SIGNAL_LINK = 0
    /**
     * Link selectors; only USE_SHARE_SUB_LINK is used here, as arg1 of every password message.
     */
    const val USE_SHARE_MAIN_LINK = 1
    const val USE_SHARE_SUB_LINK = 2

    //图片 子类型， 使用MTS 还是P2P 还是Rest
    const val SUB_TYPE_MTS = 0
    const val SUB_TYPE_P2P = 1
    const val SUB_TYPE_REST = 2

    //图片 错误类型
    const val abnormal_info: Int = -101

    /**
     * Play types used as message what; the record methods choose TYPE_PLAY_DEV_RECORD_DHHTTP when
     * isOPT is 1, and getRTUrl chooses TYPE_PLAY_DHHTTP.
     */
    const val TYPE_PLAY_RT = 0
    const val TYPE_PLAY_DEV_RECORD = 1
    const val TYPE_PLAY_CLOUD_RECORD = 2
    const val TYPE_PLAY_DH_RT = 3
    const val TYPE_RE_PLAY = 4
    const val TYPE_PLAY_CLOUD_DISK_RECORD = 8
    const val TYPE_RE_PLAY_P2P = 7

    const val TYPE_PLAY_DEV_RECORD_DHHTTP = 6 //通过dh-http // 发起的码流
    /**
     * Password steps use negative codes, so they stay apart from the non-negative play types on a
     * shared Handler.
     */
    const val TYPE_DEV_PASSWORD_START = -100 //开始获取密码
    const val TYPE_RE_DEV_PASSWORD = -101 //重新获取密码
    const val TYPE_DEV_PASSWORD = -102 //获取密码
    const val TYPE_CLOUD_PASSWORD = -103 //云端密码

    /**
     * Evaluates to 15000 and is passed as the timeout to both getNetSDKHandler calls in
     * getDHHandle.
     */
    const val GETNETSDKHANDLE_TIMEOUT = 15 * 1000 //当请求setup主链接，timeout 时间变为15秒

    const val TYPE_PLAY_DHHTTP = 5

    /**
     * Thumbnail download types; no method here posts them.
     */
    const val TYPE_DOWNLOAD_SD_THUMB_BY_TIME = 9
    const val TYPE_DOWNLOAD_SD_THUMB_BY_FILE_ID = 10


    /**
     * Runs synchronously on the caller's thread and only when psw is empty. It posts a start
     * message, then a TYPE_CLOUD_PASSWORD message with the response data. If the data is null or a
     * BusinessException is thrown, nothing follows the start message except a log line.
     */
    @JvmStatic
    fun getCloudPassword(
        psw: String,
        did: String,
        pid: String,
        cid: Int,
        playReqTag: Int,
        handler: Handler
    ) {
        // The password is masked: the log shows "******" when one is given and nothing when it is
        // empty.
        LCLogger.d(
            "306846",
            "getCloudPassword start psw:${if (TextUtils.isEmpty(psw)) "" else "******"} did:${did} pid:${pid} cid:${cid} playReqTag:${playReqTag}"
        )
        if (TextUtils.isEmpty(psw)) {
            try {
                handler.obtainMessage(
                    TYPE_DEV_PASSWORD_START,
                    USE_SHARE_SUB_LINK,
                    playReqTag
                ).sendToTarget()
                // Blocking call with a 10 000 ms limit; the channel id goes into the request as a
                // string, e.g. cid 0 becomes "0".
                val response = CivilClientUtil.sendRequestWithTimeout<Any, Any>(
                    DevPasswordAPI.getDevPasswordApi(),
                    DevPasswordAPI.DevPasswordRequest(did, pid, "$cid"),
                    10 * 1000
                )
                if (response.data() != null) {
                    handler.obtainMessage(
                        TYPE_CLOUD_PASSWORD,
                        USE_SHARE_SUB_LINK,
                        playReqTag,
                        response.data()
                    ).sendToTarget()
                }
            } catch (e: BusinessException) {
                LCLogger.d("306846", "getCloudPassword exception ${e.message}  ${e.errorCode}")
            }
        }
    }

    /**
     * Always requests, whatever password the caller holds. On success it posts TYPE_DEV_PASSWORD
     * and returns the data cast to DevPasswordResponse. It returns null when the data is null or a
     * BusinessException is thrown, and in those cases no failure message is posted.
     */
    @JvmStatic
    fun getCloudPasswordEx(
        did: String,
        pid: String,
        cid: Int,
        playReqTag: Int,
        handler: Handler
    ): DevPasswordResponse? {
        LCLogger.d(
            "306846",
            "getCloudPasswordEx start did:$did pid:$pid cid:$cid playReqTag:$playReqTag"
        )
        try {
            handler.obtainMessage(
                PlayWindowUtils.TYPE_DEV_PASSWORD_START,
                PlayWindowUtils.USE_SHARE_SUB_LINK,
                playReqTag
            )
                .sendToTarget()
            val response: ResultResponse<Any> = CivilClientUtil.sendRequestWithTimeout<Any, Any>(
                DevPasswordAPI.getDevPasswordApi(),
                DevPasswordAPI.DevPasswordRequest(did, pid, "$cid"),
                10 * 1000
            )
            if (response.data() != null) {
                handler.obtainMessage(
                    PlayWindowUtils.TYPE_DEV_PASSWORD,
                    PlayWindowUtils.USE_SHARE_SUB_LINK,
                    playReqTag,
                    response.data()
                ).sendToTarget()
                return response.data() as DevPasswordResponse
            }
        } catch (e: BusinessException) {
            // Other exception types are not caught here and reach the caller.
            LCLogger.d("306846", "getDevPassword exception ${e.message}  ${e.errorCode}")
        }
        return null
    }

   /**
    * Same request as getDevPassword, but psw only affects the log, and the parsed response is
    * returned so getDHHandle can log in with it. Unlike getCloudPasswordEx, every failure posts
    * TYPE_DEV_PASSWORD with obj "-1001", so the receiver hears of both outcomes.
    */
   @JvmStatic
   internal fun getDHDevPassword(
        psw: String,
        did: String,
        pid: String,
        cid: Int,
        playReqTag: Int,
        handler: Handler,
        bindDeviceInfo: BindDeviceInfo2? = null
    ): DevPasswordResponse? {
        LCLogger.d(
            "306846",
            "getDevPassword start psw:${if (TextUtils.isEmpty(psw)) "" else "******"} did:${did} pid:${pid} cid:${cid} playReqTag:${playReqTag}"
        )
        try {
            handler.obtainMessage(
                PlayWindowUtils.TYPE_DEV_PASSWORD_START,
                PlayWindowUtils.USE_SHARE_SUB_LINK,
                playReqTag
            ).sendToTarget()
            // A TargetDevice is sent only when the binding names a different device: did "A" with
            // bindDid "B" adds TargetDevice(bindCid, "B", bindType); a null binding, an empty
            // bindDid or bindDid "A" sends the plain request. Missing binding fields default to ""
            // and 0.
            val response = CivilClientUtil.sendRequestWithTimeout<Any, Any>(
                    DevPasswordAPI.getDevPasswordApi(), 
                    if (TextUtils.isEmpty(bindDeviceInfo?.bindDid) || bindDeviceInfo?.bindDid == did)
                        DevPasswordAPI.DevPasswordRequest(did, pid, "$cid")
                    else DevPasswordAPI.DevPasswordRequest(
                        did,
                        pid,
                        "$cid",
                        TargetDevice(
                            bindDeviceInfo?.bindCid ?: "",
                            bindDeviceInfo?.bindDid ?: "",
                            bindDeviceInfo?.bindType ?: 0
                        )
                    ),
                    10 * 1000
                )
            if (response.data() != null) {
                handler.obtainMessage(
                    PlayWindowUtils.TYPE_DEV_PASSWORD,
                    PlayWindowUtils.USE_SHARE_SUB_LINK,
                    playReqTag,
                    response.data()
                ).sendToTarget()
                return response.data() as DevPasswordResponse
            }else {
                // Null data is reported the same way as an exception, with the string "-1001" in
                // obj instead of a response.
                handler.obtainMessage(PlayWindowUtils.TYPE_DEV_PASSWORD,
                    PlayWindowUtils.USE_SHARE_SUB_LINK,
                    playReqTag,"-1001").sendToTarget()
            }
        } catch (e: BusinessException) {
            LCLogger.d("306846", "getDevPassword exception ${e.message}  ${e.errorCode}")
            handler.obtainMessage(PlayWindowUtils.TYPE_DEV_PASSWORD,
                PlayWindowUtils.USE_SHARE_SUB_LINK,
                playReqTag,"-1001").sendToTarget()
        }
        return null
    }
    /**
     * Opens a device handle on the executor and posts it as TYPE_PLAY_DH_RT. arg1 holds the error
     * number that Login reports for the serial, arg2 holds playReqTag, and obj holds the handle.
     * The devP2PAk and devP2PSk arguments are forwarded unchanged to Login.
     */
    @JvmStatic
    fun getDHHandle(deviceSn: String?,  channelId: Int,
                    username: String?,
                    passwd: String?,  loginType: String?, playReqTag: Int, context: Long, handler: Handler,devP2PAk:String = "",devP2PSk : String = ""
    ): Future<*> {
      return  CustomExecutor.getInstance().sumbit {
            // no password given: fetch the device credentials and log in with their encrypted form
            if (TextUtils.isEmpty(passwd)){
                // The pid argument is always "" here, so the request carries only the serial and
                // the channel.
                val response: DevPasswordResponse? = getDHDevPassword(passwd ?: "", deviceSn ?: "", "", channelId, playReqTag, handler)
                // If no response came back, no DH_RT message is posted; the receiver has already
                // got the "-1001" password message from getDHDevPassword.
                response?.let {
                    // Both fields are decrypted with the IV from LCSDK_Utils and the device serial
                    // as the third argument. The decrypted password goes into the password slot of
                    // getNetSDKHandler, and the decrypted username goes into the username slot;
                    // the caller's username is ignored on this path.
                    val akender = AppHelpers.decryptAes(LCSDK_Utils.getEncryptIV(), it.devicePassword, deviceSn)
                    val skender = AppHelpers.decryptAes(LCSDK_Utils.getEncryptIV(), it.deviceUsername, deviceSn)
                    val netsdkHandler = Login.getInstance().getNetSDKHandler(deviceSn, skender, akender, loginType, GETNETSDKHANDLE_TIMEOUT, context,devP2PAk,devP2PSk)
                    // Read right after the login call and keyed by the same serial, so arg1 goes
                    // with the handle from this attempt.
                    val errorCode = Login.getInstance().getErrNo(deviceSn)
                    LCLogger.d(tag, "PlayWindowUtils->getDHHandle.netSdkHandler is" + netsdkHandler)
                    handler.obtainMessage(PlayWindowUtils.TYPE_PLAY_DH_RT, errorCode, playReqTag, netsdkHandler).sendToTarget()
                }
                return@sumbit
            }
            // Path taken when the caller supplies a password: no password request is made, and the
            // given credentials go straight to Login.
            val netsdkHandler = Login.getInstance().getNetSDKHandler(deviceSn, username, passwd, loginType, GETNETSDKHANDLE_TIMEOUT, context,devP2PAk,devP2PSk)
            val errorCode = Login.getInstance().getErrNo(deviceSn)
            LCLogger.d(tag, "PlayWindowUtils->getDHHandle.netSdkHandler is" + netsdkHandler)
            handler.obtainMessage(PlayWindowUtils.TYPE_PLAY_DH_RT, errorCode, playReqTag, netsdkHandler).sendToTarget()
        }
    }

    /**
     * Gate used by every URL method. A non-empty psw returns true at once, with no request and no
     * message. Otherwise it fetches the password, posts it as TYPE_DEV_PASSWORD and returns true.
     * It returns false after posting "-1001" when the data is null or a BusinessException is
     * thrown. Other exceptions pass through to the calling task.
     */
    @JvmStatic
    fun getDevPassword(
        psw: String,
        did: String,
        pid: String,
        cid: Int,
        playReqTag: Int,
        handler: Handler,
        bindDeviceInfo: BindDeviceInfo2? = null
    ): Boolean {
        LCLogger.d(
            "306846",
            "getDevPassword start psw:${if (TextUtils.isEmpty(psw)) "" else "******"} did:${did} pid:${pid} cid:${cid} playReqTag:${playReqTag}"
        )
        if (TextUtils.isEmpty(psw)) {
            try {
                handler.obtainMessage(
                    PlayWindowUtils.TYPE_DEV_PASSWORD_START,
                    PlayWindowUtils.USE_SHARE_SUB_LINK,
                    playReqTag
                )
                    .sendToTarget()
                val response = CivilClientUtil.sendRequestWithTimeout<Any, Any>(
                    DevPasswordAPI.getDevPasswordApi(),
                    if (TextUtils.isEmpty(bindDeviceInfo?.bindDid) || bindDeviceInfo?.bindDid == did)
                        DevPasswordAPI.DevPasswordRequest(did, pid, "$cid")
                    else DevPasswordAPI.DevPasswordRequest(
                        did,
                        pid,
                        "$cid",
                        TargetDevice(
                            bindDeviceInfo?.bindCid ?: "",
                            bindDeviceInfo?.bindDid ?: "",
                            bindDeviceInfo?.bindType ?: 0
                        )
                    ),
                    10 * 1000
                )
                if (response.data() != null) {
                    handler.obtainMessage(
                        PlayWindowUtils.TYPE_DEV_PASSWORD,
                        PlayWindowUtils.USE_SHARE_SUB_LINK,
                        playReqTag,
                        response.data()
                    ).sendToTarget()
                    // The response object itself travels in obj; the boolean only tells the caller
                    // whether to go on.
                    return true
                }else {
                    handler.obtainMessage(PlayWindowUtils.TYPE_DEV_PASSWORD,
                        PlayWindowUtils.USE_SHARE_SUB_LINK,
                        playReqTag,"-1001").sendToTarget()
                }
            } catch (e: BusinessException) {
                LCLogger.d("306846", "getDevPassword exception ${e.message}  ${e.errorCode}")
                handler.obtainMessage(PlayWindowUtils.TYPE_DEV_PASSWORD,
                    PlayWindowUtils.USE_SHARE_SUB_LINK,
                    playReqTag,"-1001").sendToTarget()
            }
        } else {
            return true
        }
        // Reached only after a failure message has been posted, so callers that stop on false need
        // not report it again.
        return false
    }

    /**
     * Resolves a URL for a single recorded file named by fileId. It tries P2P first unless
     * forceMts is set, and otherwise, or when no port is found, asks the REST task. isUseRep is
     * not read. A Future is returned so the caller can wait for or cancel the task; all results go
     * through handler.
     */
    @JvmStatic
    fun getDevRecordExUrl(
        bindDeviceInfo: BindDeviceInfo2, deviceSn: String, channelId: Int, psw: String,
        fileId: String?, encryptMode: Int, playReqTag: Int, forceMts: Boolean,
        isUseRep: Boolean,
        isOPT: Int, context: Long, handler: Handler,
        isTls: Boolean, requestId: String?, severParameter: ProxySeverParameter?, analysisData: AnalysisData, devicePid: String?,iotManager:IotManager?,quic:String?
    ): Future<*> {
        return CustomExecutor.getInstance().sumbit {
            LCLogger.d(tag, "PlayWindowUtils->getDevRecordExUrl")
            // devicePid falls back to "" for the password request, but the MTS request below
            // requires it to be non-null.
            val isok = getDevPassword(psw, deviceSn, devicePid?:"", channelId, playReqTag, handler,bindDeviceInfo)
            if (!isok){
                return@sumbit
            }
            // With forceMts true, the P2P attempt is skipped and the task goes straight to MTS.
            if (!forceMts) {
                // Stream mode 0 is passed for record playback; only getRTUrl passes the caller's
                // streamMode.
                val p2ptask = GetP2PUrlTask(deviceSn,devicePid, channelId, 0, context)
                var p2pUrl: String = ""
                val buildtime = System.currentTimeMillis()
                val p2pPort = p2ptask.request()
                // This begin event is posted after the port request has returned, so its timestamp
                // follows the request instead of preceding it.
                handler.obtainMessage(LogEventStatus.getP2PPortBegin.value, System.currentTimeMillis())
                    .sendToTarget()
                // Time spent resolving the P2P port, e.g. a start at 1000 ms and a return at 1350
                // ms records 350. The MTS path overwrites it if it runs.
                analysisData.generateUrlCost = System.currentTimeMillis() - buildtime
                // A port of zero or less counts as failure and makes the task fall through to the
                // MTS request.
                if (p2pPort > 0) {
                    handler.obtainMessage(
                        LogEventStatus.getP2PPortOK.value,
                        System.currentTimeMillis()
                    ).sendToTarget()
                    // isOPT == 1 selects the DHHTTP URL builder and message type; any other value
                    // uses the plain builder.
                    p2pUrl = if (isOPT == 1) {
                        Utils.buildDHHTTPDevRecordUrlEx(
                            p2pPort,
                            deviceSn,
                            fileId,
                            encryptMode,
                            bindDeviceInfo
                        )
                    } else Utils.buildDevRecordUrlEx(
                        p2pPort,
                        deviceSn,
                        fileId,
                        encryptMode,
                        bindDeviceInfo
                    )
                    LCLogger.d(tag, "LCSDK_PlayWindow p2pUrl   : $p2pUrl")
                    // For example, with isOPT 1 and a valid port, what is 6, arg1 is SUB_TYPE_P2P
                    // (1), arg2 is playReqTag and obj is the URL string.
                    handler.obtainMessage(
                        if (isOPT == 1) TYPE_PLAY_DEV_RECORD_DHHTTP else TYPE_PLAY_DEV_RECORD,
                        PlayWindowUtils.SUB_TYPE_P2P,
                        playReqTag,
                        p2pUrl
                    )
                        .sendToTarget()
                    return@sumbit
                } else {
                    handler.obtainMessage(
                        LogEventStatus.getP2PPortFail.value,
                        System.currentTimeMillis()
                    ).sendToTarget()
                }
            }
            handler.obtainMessage(LogEventStatus.getMTSUrlBegin.value, System.currentTimeMillis())
                .sendToTarget()
            var stream: URLData?
            val genUrlStime = System.currentTimeMillis()
            var failDesc = ""
            try {
                // fileId, requestId and devicePid are asserted non-null here, so a null value
                // throws inside the try and is reported through the catch below.
                stream = GetRecordExRestUrlTask(
                    deviceSn, channelId, fileId!!,
                    encryptMode, isOPT, context, isTls, requestId!!, severParameter,devicePid!!,bindDeviceInfo,iotManager,quic,1
                ).request()
                analysisData.generateUrlCost =System.currentTimeMillis() - genUrlStime
                // The REST result counts as usable when either the plain URL or the quic URL is
                // non-empty.
                if (stream != null && (!TextUtils.isEmpty(stream.getUrl()) || !TextUtils.isEmpty(stream.getQuic_url()))) {
                    analysisData.mtsInfoStatCode = "0"
                    handler.obtainMessage(LogEventStatus.getMTSUrlOK.value, stream).sendToTarget()
                }else{
                    analysisData.mtsInfoStatCode = "-1"
                }
                // When the stream is non-null but both URLs are empty, the status is "-1" and the
                // stream is still posted as the MTS result.
                LCLogger.d(tag, "LCSDK_PlayWindow rtspUrl  :  " + stream!!.getUrl())
                handler.obtainMessage(
                    if (isOPT == 1) TYPE_PLAY_DEV_RECORD_DHHTTP else TYPE_PLAY_DEV_RECORD,
                    PlayWindowUtils.SUB_TYPE_MTS,
                    playReqTag,
                    stream
                ).sendToTarget()
                return@sumbit
            } catch (e: Exception) {
                // Any exception marks the status "-101" and posts two messages: MTSUrlFail with
                // the exception text, then the play message with null obj, so the receiver still
                // gets a reply for playReqTag.
                analysisData.mtsInfoStatCode = abnormal_info.toString()
                // An exception without a message falls back to its simple class name, e.g.
                // "NullPointerException".
                failDesc = if (TextUtils.isEmpty(e.message)) e.javaClass.simpleName else e.message!!
                analysisData.failDesc = failDesc
                analysisData.generateUrlCost = System.currentTimeMillis() - genUrlStime
                handler.obtainMessage(LogEventStatus.getMTSUrlFail.value, e.toString())
                    .sendToTarget()
                handler.obtainMessage(
                    if (isOPT == 1) TYPE_PLAY_DEV_RECORD_DHHTTP else TYPE_PLAY_DEV_RECORD,
                    PlayWindowUtils.SUB_TYPE_MTS,
                    playReqTag,
                    null
                ).sendToTarget()
                e.printStackTrace()
            }
        }

    }

    /**
     * Builds the MTS URL for one file taken straight from an LCFileDevSource. It makes no password
     * request and no P2P attempt. The reply uses index as arg1 and targert as arg2 instead of the
     * SUB_TYPE and playReqTag pair.
     */
    @JvmStatic
    fun getDevRecordExUrlByFile(
        index: Int,targert:Int, fileDevSource: LCFileDevSource,iotManager:IotManager?,handler: Handler
    ): Future<*> {
        return  CustomExecutor.getInstance().sumbit {
            try {
                // A fresh id is made for each call and goes to the task both as the value itself
                // and as its string form.
                val requestId = Utils.generateUUID()
                // The proxy parameter comes from parsing streamEntryAddr first and then combining
                // it with streamUrlV4. isQuic becomes "1" or "0", and a null fileName becomes "".
                var stream = GetRecordExRestUrlTask(
                    fileDevSource.did, fileDevSource.cid, fileDevSource.fileName?:"",
                    fileDevSource.encryptMode, fileDevSource.isOpt, requestId, fileDevSource.isTls, requestId.toString(),
                    MiscHelpers.parseMqttServer(
                        fileDevSource.streamUrlV4, MiscHelpers.parseProxyServer(fileDevSource.streamEntryAddr)
                    ), fileDevSource.pid,fileDevSource.bindDeviceInfo,iotManager,if(fileDevSource.isQuic) "1" else "0",1
                ).request()
                handler.obtainMessage(if (fileDevSource.isOpt == 1) TYPE_PLAY_DEV_RECORD_DHHTTP else TYPE_PLAY_DEV_RECORD,index,targert,stream).sendToTarget()
            }catch (e:Exception){
                val type = if (fileDevSource.isOpt == 1) TYPE_PLAY_DEV_RECORD_DHHTTP else TYPE_PLAY_DEV_RECORD
                // On any exception the receiver still gets a URLData, whose url is the marker
                // "-102" instead of a real address.
                val stream = URLData()
                stream.url = "-102"
                handler.obtainMessage(type,index,targert,stream).sendToTarget()

                e.printStackTrace()
            }

        }
    }

    /**
     * Same flow as getDevRecordExUrl, but the recording is selected by subtype and a startTime to
     * endTime range instead of a file id. fileType is passed only to the REST task. isUseRep is
     * not read.
     */
    @JvmStatic
    fun getDevRecordUrl(
        bindDeviceInfo: BindDeviceInfo2, deviceSn: String, channelId: Int, psw: String, subtype: String,
        startTime: Long, endTime: Long, encryptMode: Int, playReqTag: Int, forceMts: Boolean,
        isUseRep: Boolean,
        isOPT: Int, context: Long, handler: Handler,
        isTls: Boolean, requestId: String?, severParameter: ProxySeverParameter?, analysisData: AnalysisData, devicePid: String?,iotManager:IotManager?,quic:String?,fileType:Int
    ): Future<*> {
        return  CustomExecutor.getInstance().sumbit {
            LCLogger.d(tag, "PlayWindowUtils->getDevRecordUrl")
            val isok = getDevPassword(psw, deviceSn, devicePid?:"", channelId, playReqTag, handler,bindDeviceInfo)
            if (!isok){
                return@sumbit
            }
            if (!forceMts) {
                val p2ptask = GetP2PUrlTask(deviceSn,devicePid, channelId, 0, context)
                var p2pUrl: String = ""
                val buildtime = System.currentTimeMillis()
                val p2pPort = p2ptask.request()
                handler.obtainMessage(LogEventStatus.getP2PPortBegin.value, System.currentTimeMillis()).sendToTarget()
                analysisData.generateUrlCost = System.currentTimeMillis() - buildtime
                if (p2pPort > 0) {
                    handler.obtainMessage(LogEventStatus.getP2PPortOK.value, System.currentTimeMillis()).sendToTarget()
                    // Both builders take the same port, serial, channel, subtype, time range,
                    // encryption mode and binding; only the URL scheme differs.
                    p2pUrl = if (isOPT == 1) { Utils.buildDHHTTPDevRecordUrl(p2pPort, deviceSn, channelId, subtype, startTime, endTime, encryptMode,bindDeviceInfo) }
                    else Utils.buildDevRecordUrl(p2pPort, deviceSn, channelId, subtype, startTime, endTime, encryptMode,bindDeviceInfo)
                    LCLogger.d(tag, "LCSDK_PlayWindow p2pUrl : $p2pUrl")
                    handler.obtainMessage(if (isOPT == 1) TYPE_PLAY_DEV_RECORD_DHHTTP else TYPE_PLAY_DEV_RECORD,PlayWindowUtils.SUB_TYPE_P2P,playReqTag,p2pUrl)
                        .sendToTarget()
                    return@sumbit
                } else {
                    handler.obtainMessage(LogEventStatus.getP2PPortFail.value, System.currentTimeMillis()).sendToTarget()
                }
            }
            handler.obtainMessage(LogEventStatus.getMTSUrlBegin.value, System.currentTimeMillis()).sendToTarget()
            var stream: URLData?
            val beginGenerateUrlTime = System.currentTimeMillis()
            var generateAndGetFailedReason = ""
            try {
                stream = GetRecordRestUrlTask(
                    deviceSn, channelId, subtype, startTime, endTime,
                    encryptMode, isOPT, context, isTls, requestId!!, severParameter,devicePid!!,bindDeviceInfo,iotManager,quic,fileType
                ).request()
                analysisData.generateUrlCost =System.currentTimeMillis() - beginGenerateUrlTime
                // Unlike getDevRecordExUrl, this test only checks for null, so an empty URL string
                // still counts as success.
                if (stream != null && (stream.getUrl() != null || stream.getQuic_url() != null)) {
                    analysisData.mtsInfoStatCode = "0"
                    handler.obtainMessage(LogEventStatus.getMTSUrlOK.value, stream).sendToTarget()
                }else{
                    analysisData.mtsInfoStatCode = "-1"
                }
                // The stream is posted as the MTS result even when its status was set to "-1".
                LCLogger.d(tag, "LCSDK_PlayWindow rtspUrl : " + stream!!.getUrl())
                handler.obtainMessage(
                    if (isOPT == 1) TYPE_PLAY_DEV_RECORD_DHHTTP else TYPE_PLAY_DEV_RECORD,
                    PlayWindowUtils.SUB_TYPE_MTS,
                    playReqTag,
                    stream
                ).sendToTarget()
                return@sumbit
            } catch (e: Exception) {
                analysisData.mtsInfoStatCode = abnormal_info.toString()
                generateAndGetFailedReason = if (TextUtils.isEmpty(e.message)) e.javaClass.simpleName else e.message!!
                analysisData.failDesc = generateAndGetFailedReason
                analysisData.generateUrlCost = System.currentTimeMillis() - beginGenerateUrlTime
                handler.obtainMessage(LogEventStatus.getMTSUrlFail.value, e.toString()).sendToTarget()
                handler.obtainMessage(if (isOPT == 1) TYPE_PLAY_DEV_RECORD_DHHTTP else TYPE_PLAY_DEV_RECORD,PlayWindowUtils.SUB_TYPE_MTS,playReqTag,null).sendToTarget()
                e.printStackTrace()
            }
        }
    }
     /**
      * Resolves a live-stream URL. It runs the same password gate and P2P-then-MTS order as the
      * record methods, passes the caller's streamMode to both tasks and threads the sharing, auth,
      * assist-frame, image-size and mix options through. isUseRep is not read. Results use
      * TYPE_PLAY_RT, or TYPE_PLAY_DHHTTP when isOPT is 1.
      */
     @JvmStatic
     fun getRTUrl(
         bindDeviceInfo: BindDeviceInfo2, deviceSn: String, channelId: Int, psw: String, streamMode: Int,
         encryptMode: Int, playReqTag: Int, forceMts: Boolean,
         isUseRep: Boolean,
         isOPT: Int, context: Long, handler: Handler,
         isSharedLink: Boolean, skipAuth: String?, isTls: Boolean, requestId: String?, severParameter: ProxySeverParameter?, isAssistFrame:Int,analysisData: AnalysisData,imageSize:Int, devicePid: String?,iotManager:IotManager?,quic:String?,mixNum:Int=0
     ): Future<*> {
        return  CustomExecutor.getInstance().sumbit {
            LCLogger.d(tag, "PlayWindowUtils->getRTUrl")
            val isok = getDevPassword(psw, deviceSn, devicePid?:"", channelId, playReqTag, handler,bindDeviceInfo)
            if (!isok){
                return@sumbit
            }
            if (!forceMts) {
                // Here the begin event is posted before the port request, so its timestamp marks
                // the start of the lookup.
                handler.obtainMessage(LogEventStatus.getP2PPortBegin.value, System.currentTimeMillis()).sendToTarget()
                LCLogger.d(tag, " deviceSn:" + deviceSn + " p2pPort  : start")
                val p2ptask = GetP2PUrlTask(deviceSn,devicePid, channelId, streamMode, context)
                val buildtime = System.currentTimeMillis()
                val p2pPort = p2ptask.request()
                analysisData.generateUrlCost = System.currentTimeMillis() - buildtime
                LCLogger.d(tag, " deviceSn:" + deviceSn + " p2pPort  : " + p2pPort)
                if (p2pPort > 0) {
                    handler.obtainMessage(LogEventStatus.getP2PPortOK.value, System.currentTimeMillis()).sendToTarget()
                    // Only the DHHTTP builder receives isSharedLink and imageSize. mixNum is
                    // reduced to a flag that is true only above 1, so the default 0 and the value
                    // 1 both give false.
                    val p2pUrl = if (isOPT == 1) { Utils.buildDHHTTPP2pUrl(p2pPort, deviceSn, channelId, streamMode, encryptMode, isSharedLink,isAssistFrame,imageSize,1,mixNum>1,bindDeviceInfo) }
                    else Utils.buildP2pUrl(p2pPort, deviceSn, channelId, streamMode, encryptMode,isAssistFrame,bindDeviceInfo)
                    LCLogger.d(tag, "LCSDK_PlayWindow p2pUrl  $p2pUrl")
                    // For example, with isOPT 0 this posts what 0 (TYPE_PLAY_RT), arg1 1
                    // (SUB_TYPE_P2P) and the URL string in obj.
                    handler.obtainMessage(if (isOPT == 1) TYPE_PLAY_DHHTTP else TYPE_PLAY_RT,PlayWindowUtils.SUB_TYPE_P2P,playReqTag,p2pUrl)
                        .sendToTarget()
                    return@sumbit
                } else {
                    handler.obtainMessage(LogEventStatus.getP2PPortFail.value, System.currentTimeMillis()).sendToTarget()
                }
            }
            var stream: URLData?
            handler.obtainMessage(LogEventStatus.getMTSUrlBegin.value, System.currentTimeMillis()).sendToTarget()
            val beginGenerateUrlTime = System.currentTimeMillis()
            var generateAndGetFailedReason = ""
            try {
                // skipAuth, requestId and devicePid are asserted non-null, so a null value throws
                // and is handled by the catch below.
                stream = GetRTRestUrlTask(
                    deviceSn, channelId, streamMode, encryptMode,
                    isOPT, context, isSharedLink, skipAuth!!, isTls, requestId!!, severParameter,isAssistFrame,imageSize,devicePid!!,bindDeviceInfo,1,mixNum,iotManager,quic
                ).request()
                analysisData.generateUrlCost = System.currentTimeMillis() - beginGenerateUrlTime
                // Unlike the record methods, an empty result here posts the play message with null
                // obj rather than the stream, so the receiver sees one failure signal.
                if (!TextUtils.isEmpty(stream.getUrl()) || !TextUtils.isEmpty(stream.getQuic_url())) {
                    analysisData.mtsInfoStatCode = "0"
                    handler.obtainMessage(LogEventStatus.getMTSUrlOK.value, stream).sendToTarget()
                    handler.obtainMessage(if (isOPT == 1) TYPE_PLAY_DHHTTP else TYPE_PLAY_RT,PlayWindowUtils.SUB_TYPE_MTS,playReqTag,stream)
                        .sendToTarget()
                }else{
                    analysisData.mtsInfoStatCode = "-1"
                    handler.obtainMessage(if (isOPT == 1) TYPE_PLAY_DHHTTP else TYPE_PLAY_RT,PlayWindowUtils.SUB_TYPE_MTS,playReqTag,null)
                        .sendToTarget()
                }
                return@sumbit
            } catch (e: Exception) {
                // Same failure report as the record methods: the status becomes "-101", failDesc
                // falls back to the class name when there is no message, and a null play message
                // follows MTSUrlFail.
                generateAndGetFailedReason = if (TextUtils.isEmpty(e.message)) e.javaClass.simpleName else e.message!!
                var endTime = 0L
                endTime = System.currentTimeMillis()
                LCLogger.d("110664------","MTS receive an exception$e  failDesc：$generateAndGetFailedReason")

                analysisData.failDesc = generateAndGetFailedReason
                // Measures the whole failed MTS attempt, from just before the task was built until
                // the exception was caught.
                analysisData.generateUrlCost = endTime-beginGenerateUrlTime
                analysisData.mtsInfoStatCode = abnormal_info.toString()
                handler.obtainMessage(LogEventStatus.getMTSUrlFail.value, e.toString()).sendToTarget()
                handler.obtainMessage(if (isOPT == 1) TYPE_PLAY_DHHTTP else TYPE_PLAY_RT,PlayWindowUtils.SUB_TYPE_MTS,playReqTag,null).sendToTarget()
                e.printStackTrace()
            }
        }
    }

}
