/*
 * Runs one two-way audio talk session at a time through a single shared AudioTalker, reporting
 * results to observers registered on mListener. The public start methods work in one of two ways.
 * Some build a TalkerParam directly and start at once: from a URL, from a NetSDK login handle or
 * from a handleKey. The others save their inputs in mTalkParam and ask TalkUtils for talk URLs,
 * passing mHandler; the URL later arrives there as a Message, and only then is the talker created
 * from the saved parameters and started. Every public start method first calls stopTalk(false).
 * Across sessions the object keeps the speech-change effect, the software AEC flag, the request id
 * and the protocol type, and re-applies or reads them on each start.
 */
package com.lorreno.lcsdk

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.lc.lib.http.bean.IotManager
import com.lorreno.common.ShareMediaLink.NativeShareLink
import com.lorreno.common.log.LCLogger
import com.lorreno.common.rest.client.ProxySeverParameter
import com.lorreno.common.talk.AudioTalker
import com.lorreno.common.talk.TalkerParam
import com.lorreno.common.talk.VideoSampleCfg
import com.lorreno.lcsdk.Data.AnalysisData
import com.lorreno.lcsdk.Data.LCTalkConfig
import com.lorreno.lcsdk.Data.LogEvent
import com.lorreno.lcsdk.Data.TalkParameter
import com.lorreno.lcsdk.Data.URLData
import com.lorreno.lcsdk.login.Login
import com.lorreno.lcsdk.rest.CustomExecutor
import com.lorreno.lcsdk.utils.TalkUtils
import com.lorreno.lcsdk.utils.Utils
import app.device2.BindDeviceInfo2
import reflect2.MiscHelpers
import app.talk3.TalkObserver
import org.json.JSONObject
import app.talk2.PlayerSession
import app.talk2.TalkStateAction
import reflect2.MiscHelpers.Companion.runOnMainThread

/**
 * 对讲接口类
 */
object LCSDK_Talk {
    private const val tag = "LCSDK_Talk----------------"
    private const val NUMBER_MATCHES = "^-?\\d+$"
    /**
     * One talker instance serves every session. stopTalk stops and destroys it, and each start
     * path calls create on it again with a new TalkerParam.
     */
    private val mAudioTalker by lazy {
        AudioTalker()
    }
    /**
     * Holds the parameters of the latest URL-based start. mHandler reads them when the URL
     * arrives, and isInterceptOnTalkResult reads them again to rebuild the same session.
     */
    private val mTalkParam by lazy {
        TalkParameter()
    }
    /**
     * Fans talk results and log messages out to the registered TalkObserver instances. Each start
     * path hands it to the talker with setListener, and the start methods also pass it to the null
     * check.
     */
    internal val mListener by lazy {
        PlayerSession()
    }
    /**
     * Stays empty until setRequestId is called. It is copied into the analysis data and into every
     * log JSON built here.
     */
    private var mRequestId = ""
    /**
     * Records which start path ran last. startTalk(url) sets 1, startDHTalk sets 3, DHHTTP and
     * handleKey starts set 6, and a URL message with what != 0 sets 5. curStreamMode reads the
     * value.
     */
    private var mCurTalkProtocolType = 0
    /**
     * Remembered so that every newly created talker gets the same AEC setting through
     * setSoftwareAecEnable.
     */
    private var mIsEnableSoftwareAEC = false
    /**
     * The effect, tsm and on/off flag are stored so that setSpeechChangeInside can apply them
     * again after a later talk start succeeds.
     */
    private var mscEffect = 0
    private var mscTsm = 0f
    private var mbStart = false

    /**
     * Handler() with no Looper argument binds to the Looper of the thread on which this object is
     * first initialized. TalkUtils posts both log events and resolved URLs here.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Message codes at or above LogEventStatus.Start are log events. Lower codes carry the
            // result of a URL request.
            if (msg.what >= LCSDK_StatusCode.LogEventStatus.Start.value) {
                var event: String? = ""
                // Finds the event name by matching the code against each enum value. If nothing
                // matches, event stays an empty string.
                for (instance: LCSDK_StatusCode.LogEventStatus in LCSDK_StatusCode.LogEventStatus.values()) {
                    if (instance.value == msg.what) {
                        event = instance.msg
                        break
                    }
                }

                // The current time is used as the event time unless msg.obj supplies a Long
                // timestamp.
                var currentTime = System.currentTimeMillis()

                var extra: String? = null

                // msg.obj selects the variant: a Long replaces the timestamp, a String becomes
                // extra text, and a URLData carries request timings. For URLData the SSL and total
                // times are logged, copied into the analysis data, and the generic log call below
                // is skipped.
                if (null != msg.obj) {
                    if (msg.obj is Long) {
                        currentTime = msg.obj as Long
                    } else if (msg.obj is String) {
                        extra = msg.obj as String
                    } else if (msg.obj is URLData) {
                        val eventTime = (msg.obj as URLData).currentTime
                        mAudioTalker.onTalkLogMessage(
                            LogEvent.getLogJson(
                                event, mRequestId, eventTime,
                                null, (msg.obj as URLData).sslTime, (msg.obj as URLData).totalTime.toInt()
                            )
                        )
                        // 打点信息
                        mAudioTalker.analysisData.sslcost = (msg.obj as URLData).sslTime
                        // totalTime is converted to Int for the log JSON, but is stored here
                        // without conversion.
                        mAudioTalker.analysisData.apicost = (msg.obj as URLData).totalTime
                        return
                    }
                }

                mAudioTalker.onTalkLogMessage(LogEvent.getLogJson(event, mRequestId, currentTime, extra))

            } else {
                // The URL branch expects URLData with up to four addresses (plain, QUIC, and their
                // IPv6 forms), or a bare String holding only the primary address.
                var url: String? = null
                var quicUrl: String? = null
                var v6url: String? = null
                var v6QuicUrl: String? = null

                if (msg.obj is URLData) {
                    url = (msg.obj as URLData).url
                    quicUrl = (msg.obj as URLData).quic_url
                    v6url = (msg.obj as URLData).urlV6
                    v6QuicUrl = (msg.obj as URLData).quic_urlV6
                } else if (msg.obj is String) {
                    url = msg.obj as String?
                }

                // A null URL, meaning no usable payload, is reported as result "-1" with source
                // 99.
                if (url != null) {
                    // A numeric payload is passed to observers as the result code. For example,
                    // "404000" arrives as onTalkResult("404000", 99) and no talker is created.
                    if (url.matches(NUMBER_MATCHES.toRegex())) {
                        mAudioTalker.onTalkResult(url, 99)
                        return
                    }

                    LCLogger.d(
                        tag,
                        "talk type:" + msg.arg1 + "  " + mTalkParam.terminalId
                    )
                    // arg1 holds the TalkProType ordinal. The RTSP form uses only the plain and
                    // IPv6 URLs. The DHHTTP form also takes the QUIC URLs, shared-link mode,
                    // handleKey, wsseKey and videoSampleCfg from mTalkParam.
                    if (msg.arg1 == TalkUtils.TalkProType.RTSP.ordinal) {
                        val talkParam = TalkerParam(
                            url,
                            v6url,
                            mTalkParam.encryptMode,
                            mTalkParam.getPSK(),
                            mTalkParam.userName,
                            mTalkParam.psw,
                            mTalkParam.isTls,
                            mTalkParam.requestId,
                            mTalkParam.terminalId,
                            mTalkParam.deviceSn
                        )
                        // These audio format values (8000, 16, 0, 14) are the same ones
                        // startTalk(url) uses.
                        talkParam.setSampleRate(8000)
                        talkParam.setSampleDepth(16)
                        talkParam.setPackType(0)
                        talkParam.setEncodeType(14)
                        mAudioTalker.create(talkParam)
                    } else if (msg.arg1 == TalkUtils.TalkProType.DHHTTP.ordinal) {
                        val talkParam = TalkerParam(
                            url,
                            quicUrl,
                            v6url,
                            v6QuicUrl,
                            mTalkParam.encryptMode,
                            mTalkParam.getPSK(),
                            mTalkParam.userName,
                            mTalkParam.psw,
                            mTalkParam.sharedLinkMode,
                            mTalkParam.handleKey,
                            mTalkParam.isTls,
                            mTalkParam.requestId,
                            mTalkParam.deviceSn,
                            mTalkParam.wsseKey,
                            mTalkParam.terminalId,
                            mTalkParam.videoSampleCfg
                        )
                        talkParam.setSampleRate(8000)
                        talkParam.setSampleDepth(16)
                        talkParam.setPackType(0)
                        talkParam.setEncodeType(14)
                        mAudioTalker.create(talkParam)
                    }

                    // Runs after create so that the ACE debug path is set on the new session.
                    initAceDebugSavePath()

                    // A what of 0 marks a normal URL response, and the protocol type then follows
                    // arg1 (RTSP gives 1, DHHTTP gives 6). Any other what sets 5, which makes
                    // curStreamMode return 0.
                    if (msg.what == 0) {
                        if (msg.arg1 == TalkUtils.TalkProType.RTSP.ordinal) {
                            mCurTalkProtocolType = 1
                        } else if (msg.arg1 == TalkUtils.TalkProType.DHHTTP.ordinal) {
                            mCurTalkProtocolType = 6
                        }
                    } else {
                        mCurTalkProtocolType = 5
                    }
                    // The listener and the stored AEC flag are applied again after each create,
                    // before startTalk.
                    mAudioTalker.setListener(mListener)
                    setSoftwareAecEnable(mIsEnableSoftwareAEC)

                    // 开始对讲，返回成功后，设定音效
                    if (1 != mAudioTalker.startTalk()) {
                        // startTalk returns 1 on success. Any other value is reported as "-1" from
                        // source 99. On success, the stored effect is passed as both the old and
                        // the new effect.
                        mAudioTalker.onTalkResult("-1", 99)
                    } else {
                        setSpeechChangeInside(mscEffect)
                    }
                } else {
                    mAudioTalker.onTalkResult("-1", 99)
                }
            }
        }
    }

    /**
     * Returns 0 only when the protocol type is 5 or 3 and -1 otherwise. For example, it returns 0
     * after startDHTalk and -1 after startTalk(url).
     */
    @JvmStatic
    val curStreamMode: Int
        get() {
            if (mCurTalkProtocolType == 5 || mCurTalkProtocolType == 3)
                return 0
            return -1
        }
    /**
     * Regenerated on each URL-based start. It is passed to TalkUtils and saved in mTalkParam as
     * the session context, and it tags the LOG_TALK_STEP log lines.
     */
    var mUUID: Long = 0
    /**
     * Interpolated into the NetSDK login JSON in startDHTalk. setDHPlayerConnectMode changes it,
     * and the change takes effect on the next startDHTalk.
     */
    var mLoginType = LCSDK_StatusCode.DHSTREAM_HANDLER_MODE.DHHANDLER_COMPAT

    @JvmStatic
    fun setRequestId(requestId: String) {
        mRequestId = requestId
    }

    @JvmStatic
    fun setSpeechChange(bStart: Boolean, scEffect: Int, scTsm: Float): Boolean {
        // The previous effect is kept so the talker can switch away from it. For example, changing
        // the effect from 2 to 3 calls the talker with effect 3 and old effect 2.
        val oldSCEffect = mscEffect
        mbStart = bStart
        mscEffect = scEffect
        mscTsm = scTsm
        return setSpeechChangeInside(oldSCEffect)
    }

    /**
     * Used after a successful start with mscEffect as the old effect too, so the current settings
     * are applied again to the new session.
     */
    private fun setSpeechChangeInside(oldSCEffect: Int): Boolean {
        return mAudioTalker.setSpeechChange(mbStart, mscEffect, mscTsm, oldSCEffect)
    }

    @JvmStatic
    fun isOptHandleOK(handleKey: String?): Boolean {
        // Delegates to NativeShareLink with the constant 1 as the second argument.
        return NativeShareLink.isOptHandleOKEx(handleKey, 1)
    }

    /**
     * Returns true when it takes over a result and false when the caller should handle it. It
     * takes over when the code is one of the six listed and the current encryption mode is 4. In
     * that case the session is rebuilt with the secondary encryption mode.
     */
    @JvmStatic
    fun isInterceptOnTalkResult(code: String, resultSource: Int): Boolean {
        // 加密场景下，特殊code返回需要停止当前对讲，重新建立流媒体拼接连接
        if ((code == "130000" || code == "120000" || code == "602019" || code == "602017" || code == "404000" || code == "1")
            && mTalkParam.encryptMode == 4
        ) {
            // The restart runs on a new thread. It stops the session without notifying observers
            // and switches mTalkParam to its secondary mode. It then copies both modes into a
            // fresh stream param and restarts over HTTP or RTSP according to mTalkParam.isOPT,
            // reusing every other saved parameter.
            Thread {
                // 中断后重新开启拼接短连接对讲
                stopTalk(false)
                val param = LCSDK_TalkStreamParam()
                mTalkParam.useSecondaryEncryptMode()
                param.encryptMode_1 = mTalkParam.encryptMode
                param.encryptMode_2 = mTalkParam.encryptMode_2
                if (mTalkParam.isOPT) {
                    startDHHttpTalk(
                        param,
                        mTalkParam.deviceSn, mTalkParam.channelId, mTalkParam.userName,
                        mTalkParam.psw, mTalkParam.subType, mTalkParam.getPSK(), mTalkParam.forceMts, mTalkParam.deviceType,
                        mTalkParam.talkType, mTalkParam.sharedLinkMode, mTalkParam.isAudioEncode, mTalkParam.isTls,
                        mTalkParam.serverParameter, mTalkParam.wsseKey, false, mTalkParam.devicePid(),
                        mTalkParam.iotManager, mTalkParam.quic, mTalkParam.talkConfig, mTalkParam.videoSampleCfg
                    )
                } else {
                    startRtspTalk(
                        param,
                        mTalkParam.deviceSn, mTalkParam.channelId, mTalkParam.userName, mTalkParam.psw, mTalkParam.subType,
                        mTalkParam.getPSK(), mTalkParam.forceMts, mTalkParam.deviceType, mTalkParam.talkType,
                        mTalkParam.isAudioEncode, mTalkParam.isTls, mTalkParam.serverParameter, mTalkParam.isAssistInfo,
                        mTalkParam.devicePid(), mTalkParam.talkConfig, mTalkParam.iotManager
                    )
                }
            }.start()
            // True tells the caller the result was consumed by the restart.
            return true
        }

        // 根据返回码设置分析项
        if (AnalysisData.isFaile(resultSource, code)) {
            // For codes AnalysisData counts as failures, the analysis record is marked with event
            // type 1 and the current voice effect. The method still returns false.
            mAudioTalker.analysisData.eventType = 1
            mAudioTalker.analysisData.voiceType = mscEffect
        }
        return false
    }

    /**
     * 注册监听回调
     *
     * @param observer 对讲结果回调监听器。
     */
    fun addListener(observer: TalkObserver) {
        mListener.addObserver(observer)
    }

    /**
     * 反注册监听回调
     *
     * @param observer 对讲结果回调监听器。
     */
    fun deleteListener(observer: TalkObserver) {
        mListener.removeObserver(observer)
    }

    /**
     * 根据url进行对讲
     *
     * @param url            对讲url
     * @param encryptMode    加密模式
     * @param psk            密钥
     * @return 0：成功；非0：错误码
     */
    fun startTalk(url: String, encryptMode: Int, psk: String): String {
        // A synchronous path. It tears down any previous session without callbacks and returns
        // "-2" when the URL or listener check fails. Otherwise it returns "0" if the talker's
        // startTalk returns 1 and "-1" for any other value.
        stopTalk(false)
        if (Utils.checkNUll(url, mListener)) {
            LCLogger.d(
                tag,
                "LCSDK_Talk error ! param is null or not set listener"
            )
            return "-2"
        }

        LCLogger.d(
            tag,
            "LCSDK_Talk startTalk + url:" + url + "  isEncrypt" + encryptMode + "  PSK" + "***"
        )
        // The second address is passed as an empty string. mTalkParam is not updated on this path.
        val talkParam = TalkerParam(url, "", encryptMode, psk)
        talkParam.setSampleRate(8000)
        talkParam.setSampleDepth(16)
        talkParam.setPackType(0)
        talkParam.setEncodeType(14)
        mAudioTalker.create(talkParam)
        setSoftwareAecEnable(mIsEnableSoftwareAEC)
        mAudioTalker.setListener(mListener)

        // Starts the analysis timer before startTalk so the measured time includes connection
        // setup.
        mAudioTalker.analysisData.startTime()
        mAudioTalker.analysisData.requestid = mRequestId

        // Protocol type 1, so curStreamMode returns -1 for this session.
        mCurTalkProtocolType = 1

        val startResult = mAudioTalker.startTalk()

        return if (1 != startResult) "-1" else "0"
    }

    /**
     * 根据用户名密码等获取码流地址进行对讲
     *
     * @param deviceSn       设备序列号
     * @param channelId      通道Id
     * @param userName       设备用户名
     * @param psw            密码
     * @param subType        码流类型
     * @param isEncrypt      加密模式
     * @param PSK            密钥
     * @param talkType       对讲类型
     * @param isOPT          为1时使用HTTP对讲，否则使用RTSP对讲
     * @param sharedLinkMode 链接类型
     * @return 0：成功；非0：错误码
     */
    fun startTalk(
        deviceSn: String, channelId: Int, userName: String, psw: String, subType: Int,
        isEncrypt: Int, PSK: String, forceMts: Boolean, deviceType: String, talkType: String,
        isOPT: Int, sharedLinkMode: Int, isAudioEncode: Boolean, isTls: Boolean,
        severParameter: ProxySeverParameter?, wsseKey: String, isAssistInfo: Boolean
    ): String {
        // Logs the Start event with time 0 before the previous session is stopped.
        mListener.onTalkLogMessage(
            LogEvent.getLogJson(
                LCSDK_StatusCode.LogEventStatus.Start.msg, mRequestId, 0, ""
            )
        )

        stopTalk(false)
        // isOPT == 1 selects the HTTP path. That path always passes false for isAssistInfo and
        // null for videoSampleCfg. The RTSP path does not use sharedLinkMode or wsseKey.
        return if (isOPT == 1) startDHHttpTalk(
            deviceSn, channelId, BindDeviceInfo2(), userName, psw, subType, isEncrypt,
            PSK, forceMts, deviceType, talkType, sharedLinkMode, isAudioEncode, isTls,
            severParameter, wsseKey, false, null)
        else startRtspTalk(
            deviceSn, channelId, BindDeviceInfo2(), userName, psw, subType, isEncrypt,
            PSK, forceMts, deviceType, talkType, isAudioEncode, isTls, severParameter, isAssistInfo
        )
    }

    /**
     * 通过NetSDK登录设备进行对讲
     *
     * @param deviceSn          设备序列号
     * @param channelId         通道Id
     * @param isTalkWithChannel 是否通道对讲
     * @param isAutoDecideParam 是否自动决定对讲参数
     * @return 0：已提交；非0：错误码
     */
    @JvmStatic
    fun startDHTalk(
        deviceSn: String,
        channelId: Int,
        isTalkWithChannel: Boolean,
        isAutoDecideParam: Boolean
    ): String {
        // Returns "0" as soon as the work is submitted. The real outcome reaches observers later
        // through onTalkResult with source 3, as "0" or "-1".
        stopTalk(false)
        if (Utils.checkNUll(deviceSn, mListener)) {
            LCLogger.d(
                tag,
                "LCSDK_Talk playDHRTStream error! param is null"
            )
            return "-2"
        }
        CustomExecutor.getInstance().sumbit {
            // JSONObject.quote escapes the serial number for the JSON string. The login type is
            // inserted through its string form.
            val strJson = """{"Sn":${JSONObject.quote(deviceSn)},"Type":0, "Port":0,"User":"","Pwd":"","LoginType":$mLoginType}"""
            val netSdkHandler = Login.getInstance().getNetSDKHandler(strJson, 15000, false)
            LCLogger.d(
                tag,
                "LCSDK_Talk netSdkHandler is : $netSdkHandler"
            )
            // A handle of 0 is treated as a failed login and reported as "-1" without creating a
            // talker.
            if (netSdkHandler != 0L) {
                val talkParam = TalkerParam(netSdkHandler, isTalkWithChannel, channelId, isAutoDecideParam)
                // All four audio format values are 0 here, whereas the URL-based paths use 8000,
                // 16, 0 and 14.
                talkParam.setSampleRate(0)
                talkParam.setSampleDepth(0)
                talkParam.setPackType(0)
                talkParam.setEncodeType(0)
                // Protocol type 3, so curStreamMode returns 0 for this session.
                mCurTalkProtocolType = 3
                mAudioTalker.create(talkParam)
                setSoftwareAecEnable(mIsEnableSoftwareAEC)
                mAudioTalker.setListener(mListener)
                mAudioTalker.analysisData.startTime()
                mAudioTalker.analysisData.requestid = mRequestId
                mAudioTalker.analysisData.cid = channelId.toString()
                mAudioTalker.analysisData.did = deviceSn

                val startResult = mAudioTalker.startTalk()
                val result = if (1 == startResult) "0" else "-1"
                mAudioTalker.onTalkResult(result, 3)
            } else {
                mAudioTalker.onTalkResult("-1", 3)
            }
        }
        return "0"
    }

    /**
     * 根据用户名密码等获取码流地址进行对讲
     *
     * @param deviceSn       设备序列号
     * @param channelId      通道Id
     * @param userName       设备用户名
     * @param psw            密码
     * @param subType        码流类型
     * @param encryptMode    加密模式
     * @param psk            密钥
     * @param talkType       对讲类型
     * @param sharedLinkMode 链接类型
     * @return 0：成功；非0：错误码
     */
    private fun startDHHttpTalk(
        deviceSn: String, channelId: Int, bindDeviceInfo: BindDeviceInfo2?, userName: String,
        psw: String, subType: Int, encryptMode: Int, psk: String, forceMts: Boolean,
        deviceType: String, talkType: String, sharedLinkMode: Int, isAudioEncode: Boolean,
        isTls: Boolean, severParameter: ProxySeverParameter?, wsseKey: String, isAssistInfo: Boolean,
        videoSampleCfg: VideoSampleCfg?
    ): String {
        // Each attempt gets a new mUUID, which is used below as the context for the URL request.
        mUUID = Utils.generateUUID()
        LCLogger.d("LOG_TALK_STEP", "${mUUID}_TalkBegin_${System.currentTimeMillis()}")

        // 数据检查
        var userName = userName
        var psw = psw
        // Returns "-2" before any state is touched if checkNUll reports the serial, credentials or
        // listener as null. The shared-link analysis field is set to 0 for this path.
        if (Utils.checkNUll(deviceSn, userName, psw, mListener)) {
            LCLogger.e(
                tag,
                "LCSDK_Talk startDHHttpTalk error ! param is null or not set listener"
            )
            return "-2"
        }

        mAudioTalker.setListener(mListener)
        mAudioTalker.analysisData.startTime()
        mAudioTalker.analysisData.cid = channelId.toString()
        mAudioTalker.analysisData.did = deviceSn
        mAudioTalker.analysisData.shareLink = 0
        mAudioTalker.analysisData.requestid = mRequestId

        // 如果用户名密码为空，则默认使用默认用户
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(psw)) {
            userName = "defaultuser"
            psw = "<DEFAULT_PASSWORD>"
        }

        LCLogger.d(
            tag,
            "startDHHttpTalk + deviceSn:" + deviceSn + ",channelId:" + channelId
                    + ",userName:" + userName + ",psw:" + "***" + ",subType:" + subType
                    + ",isEncrypt:" + encryptMode + ",PSK:" + "***" + ",forceMts:"
                    + forceMts + ",deviceType:" + deviceType + ",talkType:" + talkType
                    + ",context:" + mUUID + ",sharedLinkMode : " + sharedLinkMode + " isAudioEncode: "
                    + isAudioEncode + " isTls :" + isTls
        )

        // 保存参数
        val isSharedLink = sharedLinkMode != 0
        // A sharedLinkMode of 0 means no shared link, and any other value, for example 2, means a
        // shared link. The single encryptMode is saved as both the primary and the secondary mode.
        mTalkParam.saveDHHTTPTalkParameter(
            deviceSn, channelId, bindDeviceInfo, userName, psw, deviceType, talkType,
            subType, encryptMode, encryptMode, psk, forceMts, mUUID,
            sharedLinkMode, isTls, mRequestId, isAudioEncode, wsseKey, severParameter, isAssistInfo, "", null, null, null, videoSampleCfg
        )

        // 获取URL
        TalkUtils.getDHHTTPTalkUrl(
            deviceSn, channelId, bindDeviceInfo, subType, encryptMode, forceMts, deviceType,
            talkType, mUUID, mHandler, TalkUtils.TalkProType.DHHTTP, isSharedLink, isAudioEncode, isTls, mRequestId,
            severParameter, mAudioTalker, isAssistInfo, "", null, null
        )
        // "0" only means the URL request was issued. The talk itself starts in mHandler when the
        // URL message arrives, or fails there with "-1".
        return "0"
    }

    /**
     * 根据对讲流参数获取码流地址进行对讲
     *
     * @param streamParam    对讲流参数
     * @param deviceSn       设备序列号
     * @param channelId      通道Id
     * @param userName       设备用户名
     * @param psw            密码
     * @param subType        码流类型
     * @param psk            密钥
     * @param talkType       对讲类型
     * @param sharedLinkMode 链接类型
     * @param iotManager     IOT代理
     * @return 0：成功；非0：错误码
     */
    private fun startDHHttpTalk(
        streamParam: LCSDK_TalkStreamParam, deviceSn: String, channelId: Int, userName: String?,
        psw: String?, subType: Int, psk: String, forceMts: Boolean,
        deviceType: String, talkType: String, sharedLinkMode: Int, isAudioEncode: Boolean,
        isTls: Boolean, severParameter: ProxySeverParameter?, wsseKey: String?,
        isAssistInfo: Boolean, devicePid: String, iotManager: IotManager?, quic: String,
        talkConfig: LCTalkConfig, videoSampleCfg: VideoSampleCfg?
    ): String {
        // Variant driven by LCSDK_TalkStreamParam, and the target of the restart in
        // isInterceptOnTalkResult. It saves the primary and secondary encryption modes separately
        // and also records pid, talk type and talkConfig in the analysis data.
        mUUID = Utils.generateUUID()
        LCLogger.d("LOG_TALK_STEP", "${mUUID}_TalkBegin_${System.currentTimeMillis()}")

        // 数据检查
        var userName = userName
        var psw = psw
        // userName and psw are nullable here, so a null value makes this check return "-2".
        if (Utils.checkNUll(deviceSn, userName, psw, mListener)) {
            LCLogger.e(
                tag,
                "LCSDK_Talk startDHHttpTalk error ! param is null or not set listener"
            )
            return "-2"
        }

        mAudioTalker.setListener(mListener)
        mAudioTalker.analysisData.startTime()
        mAudioTalker.analysisData.cid = channelId.toString()
        mAudioTalker.analysisData.did = deviceSn
        mAudioTalker.analysisData.pid = devicePid
        mAudioTalker.analysisData.shareLink = 0
        mAudioTalker.analysisData.requestid = mRequestId
        mAudioTalker.analysisData.talk_type = talkType
        mAudioTalker.analysisData.talkConfig = talkConfig

        // 如果用户名密码为空，则默认使用默认用户
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(psw)) {
            userName = "defaultuser"
            psw = "<DEFAULT_PASSWORD>"
        }
        LCLogger.d(
            tag,
            "startDHHttpTalk streamParam:" + streamParam + " ,deviceSn:" + deviceSn + ",channelId:" + channelId
                    + ",userName:" + userName + ",psw:" + "***" + ",subType:" + subType + ",PSK:" + "***" + ",forceMts:"
                    + forceMts + ",deviceType:" + deviceType + ",talkType:" + talkType + ",context:" + mUUID
                    + ",sharedLinkMode : " + sharedLinkMode + " isAudioEncode: " + isAudioEncode + " isTls :" + isTls
                    + " streamParam.terminalId:" + streamParam.terminalId
        )

        // 保存参数
        mTalkParam.saveDHHTTPTalkParameter(
            deviceSn, channelId, streamParam.bindDeviceInfo,
            userName, psw, deviceType, talkType, subType, streamParam.encryptMode_1,
            streamParam.encryptMode_2, psk, forceMts, mUUID, sharedLinkMode, isTls,
            mRequestId, isAudioEncode, wsseKey, severParameter, isAssistInfo, devicePid, iotManager, quic, talkConfig, videoSampleCfg
        )

        // Stored after saving and before the URL request, because mHandler reads terminalId from
        // mTalkParam when it builds the TalkerParam.
        mTalkParam.terminalId = streamParam.terminalId

        // 获取URL
        TalkUtils.getDHHTTPTalkUrl(
            deviceSn, channelId, streamParam.bindDeviceInfo,
            subType, mTalkParam.encryptMode, forceMts, deviceType, talkType, mUUID, mHandler, TalkUtils.TalkProType.DHHTTP,
            mTalkParam.isSharedLink, isAudioEncode, isTls, mRequestId, severParameter, mAudioTalker,
            isAssistInfo, devicePid, iotManager, quic
        )
        // The URL request reads encryptMode and isSharedLink back from mTalkParam, so it must run
        // after saveDHHTTPTalkParameter.
        return "0"
    }

    /**
     * 获取对讲地址进行对讲
     *
     * @param deviceSn       设备序列号
     * @param channelId      通道Id
     * @param userName       设备用户名
     * @param psw            密码
     * @param subType        码流类型
     * @param encryptMode    加密模式
     * @param psk            密钥
     * @param forceMts       True：强制转为MTS流
     * @param talkType       对讲类型
     * @param isAudioEncode  对讲音频数据是否进行编码
     * @param isTls          https（true）和http(false)
     * @return 0：成功；非0：错误码
     */
    private fun startRtspTalk(
        deviceSn: String, channelId: Int, bindDeviceInfo: BindDeviceInfo2?, userName: String,
        psw: String, subType: Int, encryptMode: Int, psk: String, forceMts: Boolean,
        deviceType: String, talkType: String, isAudioEncode: Boolean, isTls: Boolean,
        severParameter: ProxySeverParameter?, isAssistInfo: Boolean
    ): String {
        // RTSP counterpart of startDHHttpTalk. It saves parameters through saveRTSPTalkParameter
        // and requests the URL with getRTSPTalkUrl, which also reports back to mHandler.
        mUUID = Utils.generateUUID()
        LCLogger.d("LOG_TALK_STEP", "${mUUID}_TalkBegin_${System.currentTimeMillis()}")

        // 数据检查
        var userName = userName
        var psw = psw
        if (Utils.checkNUll(deviceSn, userName, psw, mListener)) {
            LCLogger.d(
                tag,
                "LCSDK_Talk startTalk error ! param is null or not set listener"
            )
            return "-2"
        }
        // The analysis fields are reset for this attempt before the URL request is issued.
        mAudioTalker.setListener(mListener)
        mAudioTalker.analysisData.startTime()
        mAudioTalker.analysisData.cid = channelId.toString()
        mAudioTalker.analysisData.did = deviceSn
        mAudioTalker.analysisData.shareLink = 0
        mAudioTalker.analysisData.requestid = mRequestId

        // 如果用户名密码为空，则默认使用默认用户
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(psw)) {
            userName = "defaultuser"
            psw = "<DEFAULT_PASSWORD>"
        }
        LCLogger.d(
            tag,
            "startRtspTalk + deviceSn:" + deviceSn + ",channelId:" + channelId
                    + ",userName:" + userName + ",psw:" + "***" + ",subType:" + subType
                    + ",isEncrypt:" + encryptMode + ",PSK:" + "***" + ",forceMts:"
                    + forceMts + ",deviceType:" + deviceType + ",talkType:" + talkType + ",context:" + mUUID
                    + " isAudioEncode: " + isAudioEncode + " isTls :" + isTls
        )

        // 保存参数
        mTalkParam.saveRTSPTalkParameter(
            deviceSn, channelId, bindDeviceInfo,
            userName, psw, deviceType, talkType, isAudioEncode, subType, encryptMode, psk,
            forceMts, mUUID, isTls, mRequestId, isAssistInfo, "", null, null
        )

        // 获取URL
        TalkUtils.getRTSPTalkUrl(
            deviceSn, channelId, bindDeviceInfo, subType, encryptMode, forceMts, deviceType, talkType,
            mUUID, mHandler, isAudioEncode, isTls, mRequestId, severParameter, mAudioTalker, isAssistInfo, "", null
        )
        return "0"
    }

    /**
     * 根据对讲流参数获取对讲地址进行对讲
     *
     * @param streamParam    对讲流参数
     * @param deviceSn       设备序列号
     * @param channelId      通道Id
     * @param userName       设备用户名
     * @param psw            密码
     * @param subType        码流类型
     * @param psk            密钥
     * @param forceMts       True：强制转为MTS流
     * @param talkType       对讲类型
     * @param isAudioEncode  对讲音频数据是否进行编码
     * @param isTls          https（true）和http(false)
     * @param iotManager     IOT代理
     * @return 0：成功；非0：错误码
     */
    private fun startRtspTalk(
        streamParam: LCSDK_TalkStreamParam, deviceSn: String, channelId: Int, userName: String?,
        psw: String?, subType: Int, psk: String, forceMts: Boolean,
        deviceType: String, talkType: String, isAudioEncode: Boolean, isTls: Boolean,
        severParameter: ProxySeverParameter?, isAssistInfo: Boolean,
        devicePid: String, talkConfig: LCTalkConfig?, iotManager: IotManager?
    ): String {
        // Stream-param variant of the RTSP path. Only encryptMode_1 is used; encryptMode_2 is not
        // read.
        mUUID = Utils.generateUUID()
        LCLogger.d("LOG_TALK_STEP", "${mUUID}_TalkBegin_${System.currentTimeMillis()}")

        // 数据检查
        var userName = userName
        var psw = psw
        if (Utils.checkNUll(deviceSn, userName, psw, mListener)) {
            LCLogger.d(
                tag,
                "LCSDK_Talk startTalk error ! param is null or not set listener"
            )
            return "-2"
        }
        mAudioTalker.setListener(mListener)
        mAudioTalker.analysisData.startTime()
        mAudioTalker.analysisData.cid = channelId.toString()
        mAudioTalker.analysisData.did = deviceSn
        mAudioTalker.analysisData.pid = devicePid
        mAudioTalker.analysisData.shareLink = 0
        mAudioTalker.analysisData.requestid = mRequestId
        mAudioTalker.analysisData.talk_type = talkType
        mAudioTalker.analysisData.talkConfig = talkConfig

        // 如果用户名密码为空，则默认使用默认用户
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(psw)) {
            userName = "defaultuser"
            psw = "<DEFAULT_PASSWORD>"
        }
        LCLogger.d(
            tag,
            "startRtspTalk + deviceSn:" + deviceSn + ",channelId:" + channelId
                    + ",userName:" + userName + ",psw:" + "***" + ",subType:" + subType
                    + ",isEncrypt:" + streamParam.encryptMode_1 + ",PSK:" + "***" + ",forceMts:"
                    + forceMts + ",deviceType:" + deviceType + ",talkType:" + talkType + ",context:" + mUUID
                    + " isAudioEncode: " + isAudioEncode + " isTls :" + isTls
        )

        // 保存参数
        mTalkParam.saveRTSPTalkParameter(
            deviceSn, channelId, streamParam.bindDeviceInfo,
            userName, psw, deviceType, talkType, isAudioEncode, subType, streamParam.encryptMode_1, psk,
            forceMts, mUUID, isTls, mRequestId, isAssistInfo, devicePid, talkConfig, iotManager
        )

        // Set for mHandler, which reads it when building the RTSP TalkerParam.
        mTalkParam.terminalId = streamParam.terminalId

        // 获取URL
        TalkUtils.getRTSPTalkUrl(
            deviceSn, channelId, streamParam.bindDeviceInfo, subType, streamParam.encryptMode_1, forceMts,
            deviceType, talkType, mUUID, mHandler, isAudioEncode, isTls, mRequestId, severParameter, mAudioTalker,
            isAssistInfo, devicePid, iotManager
        )
        // As with the HTTP path, "0" means the URL request was issued, not that the talk has
        // started.
        return "0"
    }

    /**
     * 获取对讲地址进行对讲
     *
     * @param streamParam    对讲流参数
     * @param deviceSn       设备序列号
     * @param channelId      通道Id
     * @param userName       设备用户名
     * @param psw            密码
     * @param subType        码流类型
     * @param PSK            密钥
     * @param forceMts       True：强制转为MTS流
     * @param talkType       对讲类型
     * @param isOPT          为1时使用HTTP对讲，否则使用RTSP对讲
     * @param sharedLinkMode 链接类型
     * @param isAudioEncode  对讲音频数据是否进行编码
     * @param isTls          https（true）和http(false)
     * @param severParameter 代理服务器参数
     * @param iotManager     IOT代理
     * @param quic           QUIC地址
     * @return 0：成功；非0：错误码
     */
    @JvmOverloads
    fun startMediaTalk(
        streamParam: LCSDK_TalkStreamParam, deviceSn: String, channelId: Int, userName: String?,
        psw: String?, subType: Int, PSK: String, forceMts: Boolean, deviceType: String,
        talkType: String, isOPT: Int, sharedLinkMode: Int, isAudioEncode: Boolean, isTls: Boolean,
        severParameter: ProxySeverParameter?, wsseKey: String?, isAssistInfo: Boolean,
        iotManager: IotManager? = null, quic: String, talkConfig: LCTalkConfig, videoSampleCfg: VideoSampleCfg?
    ): String {
        // The start is logged to observers first, then any existing session is stopped silently.
        // isOPT == 1 selects HTTP, which always passes false for isAssistInfo. The device pid
        // comes from streamParam on both paths.
        mListener.onTalkLogMessage(
            LogEvent.getLogJson(
                LCSDK_StatusCode.LogEventStatus.Start.msg, mRequestId, 0, ""
            )
        )

        stopTalk(false)
        return if (isOPT == 1) startDHHttpTalk(
            streamParam, deviceSn, channelId, userName, psw, subType, PSK,
            forceMts, deviceType, talkType, sharedLinkMode, isAudioEncode, isTls, severParameter, wsseKey,
            false, streamParam.devicePid, iotManager, quic, talkConfig, videoSampleCfg
        )
        else startRtspTalk(
            streamParam, deviceSn, channelId, userName, psw, subType, PSK,
            forceMts, deviceType, talkType, isAudioEncode, isTls, severParameter, isAssistInfo,
            streamParam.devicePid, talkConfig, iotManager
        )
    }

    /**
     * 停止对讲
     *
     * @param isCallback 是否回调监听者
     */
    @JvmStatic
    @JvmOverloads
    fun stopTalk(isCallback: Boolean = true) {
        // With a callback, TalkStateAction with state 1 is posted to the main thread through the
        // listener's handler. The stop steps below run on the calling thread in either case.
        if (isCallback) {
            mListener.mainHandler.runOnMainThread { TalkStateAction(mListener, 1).invoke() }
        }

        LCLogger.d(tag, "stopTalk isCallback:$isCallback")
        // The analysis record gets event type 1 and the current voice effect before the talker is
        // stopped and then destroyed.
        mAudioTalker.analysisData.eventType = 1
        mAudioTalker.analysisData.voiceType = mscEffect
        mAudioTalker.stopTalk()
        mAudioTalker.destroy()
    }

    /**
     * 获取当前对讲远程通道的码流加密类型
     *
     * @return 码流加密类型
     */
    fun getCurrentEncryptMode(): Int {
        // Reflects mTalkParam. After an intercepted result, this may be the secondary mode.
        return mTalkParam.encryptMode
    }

    /**
     * 推送媒体数据
     *
     * @return 是否成功
     */
    fun pushMediaData(type: Int, data: ByteArray, softEncode: Boolean): Boolean {
        return mAudioTalker.pushMediaData(type, data, softEncode)
    }

    /**
     * 获取是否为短连接
     *
     * @return 是否短连接
     */
    fun isShareLink(): Boolean {
        return mAudioTalker.isShareLink
    }

    /**
     * 设置ACE音频算法调试文件保存路径，绝对路径
     *
     * @param AceDebugSavePath 设置ACE音频算法调试文件保存路径，绝对路径
     * @return 是否成功
     */
    fun setAceDebugSavePath(AceDebugSavePath: String): Boolean {
        LCLogger.d(tag, "setAceDebugSavePath:$AceDebugSavePath")
        return mAudioTalker.setAceDebugSavePath(AceDebugSavePath)
    }


    /**
     * 初始化ACE调试日志保存位置
     */
    fun initAceDebugSavePath(): Boolean {
        // Without an application context, returns false and leaves the path unset. Otherwise the
        // path returned by configAudioFrameworkParam is set on the current talker.
        val application = LCSDK_Utils.getContext()
        if (application != null) {
            val filePathInfo = LCSDK_Utils.configAudioFrameworkParam()
            LCLogger.d(tag, "initAceDebugSavePath: $filePathInfo")
            return setAceDebugSavePath(filePathInfo!!)
        } else {
            LCLogger.d(tag, "Function called, but Context is NULL")
            return false
        }
    }

    /**
     * 设置对讲的SDK回调接口
     *
     * @param mReportListener 对讲SDK的回调接口
     */
    fun setReportListener(mReportListener: LCSDK_TalkReportListener) {
        mAudioTalker.setReportListener(mReportListener)
    }

    /**
     * 设置设备取流模式。
     *
     * @param code 设备取流模式
     */
    fun setDHPlayerConnectMode(code: LCSDK_StatusCode.DHSTREAM_HANDLER_MODE) {
        // Only read by startDHTalk, when it builds the login JSON.
        mLoginType = code
    }

    /**
     * 设置对讲软AEC开关
     *
     * @param isEnable 是否开启
     */
    fun setSoftwareAecEnable(isEnable: Boolean): Boolean {
        // The flag is stored before being applied, so the start paths can apply it again to each
        // new talker.
        mIsEnableSoftwareAEC = isEnable
        return mAudioTalker.setSoftWareAecEnable(isEnable)
    }

    /**
     * 重采样采集的音频数据.
     *
     * @param ratio 缩放比例
     */
    fun setAudioRecScaling(ratio: Float): Boolean {
        return mAudioTalker.setAudioRecScaling(ratio)
    }

    /**
     * 启动录制用户的声音
     */
    fun startSampleAudio(): Int {
        return mAudioTalker.startSampleAudio()
    }

    /**
     * 启动播放服务器返回音频数据
     */
    fun playSound(): Int {
        return mAudioTalker.playSound()
    }

    /**
     * 关闭用户音频数据录制
     */
    @JvmStatic
    fun stopSampleAudio(): Int {
        return mAudioTalker.stopSampleAudio()
    }

    /**
     * 关闭播放服务器返回的音频数据
     */
    @JvmStatic
    fun stopSound(): Int {
        return mAudioTalker.stopSound()
    }

    /**
     * 根据 handleKey方式进行 对讲
     *
     * @param handleKey   对讲handleKey
     * @param talkType 对讲类型
     * @param did 设备did
     * @param cid 设备channelId
     * @param pid 设备分享者pid
     * @param talkConfig 云策略
     * @param terminalId 终端Id
     */
    @JvmStatic
    fun startTalkByHandleKey(
        handleKey: String?,
        talkType: String,
        did: String,
        cid: String,
        pid: String,
        talkConfig: LCTalkConfig,
        terminalId: String,
        videoSampleCfg: VideoSampleCfg?
    ): String {
        // A synchronous path. A null or empty handleKey is reported to observers as "-1" with
        // source 5 and also returned as "-1".
        stopTalk(false)
        if (handleKey.isNullOrEmpty()) {
            LCLogger.e(tag, "startDHHttpTalkByHandleKey: ! handleKey  is not right")
            mListener.onTalkResult("-1", 5)
            return "-1"
        }
        // Unlike the other paths, the TalkerParam here is built from the handleKey, talk type,
        // terminal id and video config instead of a URL or login handle.
        val talkParam = TalkerParam(
            2,
            handleKey,
            talkType,
            terminalId,
            videoSampleCfg
        )

        mAudioTalker.create(talkParam)
        initAceDebugSavePath()

        setSoftwareAecEnable(mIsEnableSoftwareAEC)
        mAudioTalker.setListener(mListener)
        mAudioTalker.analysisData.startTime()
        mAudioTalker.analysisData.pid = pid
        mAudioTalker.analysisData.did = did
        mAudioTalker.analysisData.cid = cid
        // Marked as a shared link (1), whereas the URL-based paths record 0.
        mAudioTalker.analysisData.shareLink = 1
        mAudioTalker.analysisData.isPullStreamByHandle = false
        mAudioTalker.analysisData.requestid = mRequestId
        mAudioTalker.analysisData.talkConfig = talkConfig

        initAceDebugSavePath()

        // Protocol type 6, the same value as a DHHTTP URL start, so curStreamMode returns -1.
        mCurTalkProtocolType = 6
        LCLogger.d(
            tag,
            "startDHHttpTalkByHandleKey: ! handleKey : $handleKey  talkType : $talkType"
        )
        val startResult = mAudioTalker.startTalk()

        // 开始对讲，返回成功后，设定音效
        if (1 != startResult) {
            // A start result other than 1 is reported as "-1" from source 99 and returned. On
            // success, the stored voice effect is applied again and "0" is returned.
            mAudioTalker.onTalkResult("-1", 99)
            return "-1"
        } else {
            setSpeechChangeInside(mscEffect)
        }
        return "0"
    }

    /**
     * 启用和禁用语音对讲时的静音
     */
    fun enableTalkMute(isEnable: Boolean): Boolean {
        // Forwards to the current talker.
        return mAudioTalker.enableTalkMute(isEnable)
    }

    /**
     * 是否启用视频对讲
     */
    fun enableTalkVideo(isEnable: Boolean): Boolean {
        return mAudioTalker.enableTalkVideo(isEnable)
    }
}
