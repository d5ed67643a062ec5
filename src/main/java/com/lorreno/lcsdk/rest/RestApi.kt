/*
 * Asks a streaming service for the URLs used for live view, recorded playback, cloud-record
 * download and talk, and keeps the client settings those requests need. One shared instance holds
 * the host, credentials and an TelberenClient_inside; an init overload must run before
 * setUserAuthInfo or loginRemoteServers can use them. Each URL request fills a request object,
 * sends it through CivilClientUtil, turns any BusinessException into a failure result and maps the
 * outcome through filtration. The synchronous methods return the URL, or an error code as a
 * string, in URLData or a String. The asynchronous ones run on a new Thread or CustomExecutor and
 * post the result to a Handler.
 */
package com.lorreno.lcsdk.rest

import android.os.Handler
import com.lc.btl.lf.http.LfResult
import com.lc.lib.http.bean.IotManager
import com.lc.lib.http.http.LCApi
import com.lc.stl.exception.BusinessException
import com.lc.stl.http.ResultResponse
import com.lorreno.common.log.LCLogger
import com.lorreno.common.rest.client.TelberenClientEnvironment_inside
import com.lorreno.common.rest.client.TelberenClient_inside
import com.lorreno.common.rest.client.ProxySeverParameter
import com.lorreno.common.rest.client.api.GenerateRecordUrlById_inside
import com.lorreno.common.rest.client.api.GetCloudDiskUrlById_inside
import com.lorreno.common.rest.client.api.GetPlaybackTransferStreamUrlByFile_inside
import com.lorreno.common.rest.client.api.GetPlaybackTransferStreamUrlByTime_inside
import com.lorreno.common.rest.client.api.GetRealTransferStreamUrl_inside
import com.lorreno.common.rest.client.api.GetServerConfig_inside
import com.lorreno.common.rest.client.api.GetTalkTransferStreamUrl_inside
import com.lorreno.lcsdk.Data.URLData
import com.lorreno.lcsdk.LCSDK_StatusCode
import com.lorreno.lcsdk.login.ServerInfo
import com.lorreno.lcsdk.source.LCDevThumbFileSource
import com.lorreno.lcsdk.source.LCDevThumbTimeSource
import com.lorreno.lcsdk.utils.PlayWindowUtils
import com.lorreno.lcsdk.utils.TalkUtils
import com.lorreno.lcsdk.utils.Utils
import http.civil.CivilClientUtil
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.concurrent.Future
import reflect2.MiscHelpers

/**
 * Only one instance exists, reached through instance; the private constructor blocks direct
 * creation.
 */
class RestApi private constructor() {

    /**
     * HTTP status codes as named constants. filtration uses only SC_OK; the rest are available to
     * callers.
     */
    object HttpCode {
        const val SC_OK: Int = 200
        const val Bad_Request: Int = 400
        const val Unauthorized: Int = 401
        const val Forbidden: Int = 403
        const val Not_Found: Int = 404
        const val Precondition_Failed: Int = 412
        const val Internal_Server_Error: Int = 500
        const val Service_Unavailable: Int = 503
    }

    /**
     * Client set up by the init overloads and used by setUserAuthInfo. It stays null until an init
     * runs.
     */
    private var mClient: TelberenClient_inside? = null

    private var mInit = false

    var host: String? = null
        private set

    /**
     * Holds the MD5 password passed to init_Md5; the plain init overloads leave it unchanged.
     */
    var token: String = ""
        private set

    /**
     * Saved by both plain init overloads and read by every login thread in loginRemoteServers;
     * init_Md5 does not set it.
     */
    private var mUserName: String? = null

    private var mAuthPsw: String? = null

    companion object {

        const val tag: String = "LCSDK_RestApi"
        /**
         * Volatile, so a thread that reads it outside the lock sees a fully constructed instance.
         */
        @Volatile
        private var sInstance: RestApi? = null

        /**
         * Timeouts in milliseconds: 60*1000 is 60000 and 20*1000 is 20000. RTSP_TIMEOUT bounds the
         * threaded file-playback request.
         */
        const val DMS_TIMEOUT = 60*1000
        const val RTSP_TIMEOUT = 20*1000

        /**
         * Negative codes written as strings into URLData.url in place of a URL, so callers can
         * tell a missing field from a server error code. For example, a TLS request whose
         * tls_resource is absent yields url "-103".
         */
        const val DATA_NULL: Int = -102//obtain data is null
        const val DATA_TLS_RESOURCR_NULL: Int = -103//obtain tls_resource is null
        const val RESP_DATA_RESOURCR_NULL: Int = -104//obtain resource is null
        const val RESP_LONG_PASS_NULL: Int = -105
        const val RESP_LONG_SASS_NULL: Int = -106
        const val RESP_SHORT_LCSDK_NULL: Int = -107

        /**
         * Double-checked locking: the first null check skips the lock once the instance exists,
         * and the second check inside the lock stops two racing threads from each creating one.
         */
        @JvmStatic
        val instance: RestApi
            get() {
                if (sInstance == null) {
                    synchronized(RestApi::class.java) {
                        if (sInstance == null) {
                            sInstance = RestApi()
                        }
                    }
                }
                return sInstance!!
            }

    }

    /**
     * Runs the static reset on a new thread and returns true at once, before the reset finishes,
     * so the return value says nothing about its outcome.
     */
    fun resetAllAliveLogin(): Boolean {
        Thread(Runnable {
            TelberenClient_inside.resetAllAliveLogin()
        }).start()

        return true
    }

    /**
     * Starts one thread per server and returns true at once; the results are only logged. Call an
     * init overload first, because each thread reads mUserName and mAuthPsw at the moment it runs.
     */
    fun loginRemoteServers(servers: Array<ProxySeverParameter>): Boolean {
        for (i in servers.indices) {
            Thread(Runnable {
                val proxySeverParameter = servers[i]
                // Each thread builds its own client, so logins to different servers share no
                // connection state with each other or with mClient.
                val telberenClient = TelberenClient_inside()
                telberenClient.setHost_inside(proxySeverParameter.host, proxySeverParameter.protocol)
                telberenClient.setIP(proxySeverParameter.ip)
                telberenClient.setAuth(mUserName, mAuthPsw)
                try {
                    var login = telberenClient.requestWithUri("/pcs/v1/things.media.LoginStream", "POST", "{\"data\":{}}",
                        "application/json", 10, "", 0, proxySeverParameter.keepAlive)
                    // Retry without the direct IP when logging in through it failed
                    if (proxySeverParameter.ip != null && proxySeverParameter.ip.isNotEmpty() && (login == null || login.code != 200)) {
                        telberenClient.setIP("")
                        login = telberenClient.requestWithUri("/pcs/v1/things.media.LoginStream", "POST", "{\"data\":{}}",
                            "application/json", 10, "", 0, proxySeverParameter.keepAlive)
                    }
                    // Any non-null response ends the thread here, whatever its code, and only its
                    // body is logged; a null response after any retry is logged as a failure.
                    if (login != null) {
                        LCLogger.d(tag, "loginRemoteServers: ${proxySeverParameter.host} respBody: ${login.body}")
                        return@Runnable
                    }
                    LCLogger.e(tag, "loginRemoteServers: ${proxySeverParameter.host}" + "fail")
                } catch (e: Exception) {
                    // Exceptions are printed and then dropped, so a failed login never reaches the
                    // caller.
                    e.printStackTrace()
                }
            }).start()
        }
        return true
    }

    /**
     * Work is submitted to CustomExecutor, so the method returns at once and reports through
     * handler. A missing stream type becomes "0", and isQuic becomes the string "1" or "0".
     */
    fun getRecordImageAddressByTime(playReqTag: Int, source: LCDevThumbTimeSource, iotManager: IotManager, handler: Handler) {
        CustomExecutor.getInstance().sumbit {
            try {
                val type = source.streamType ?: "0"
                val getRestUrlTask = GetRecordRestUrlTask(
                    source.did, source.cid,
                    type, source.thumbStartTime, source.thumbEndTime,
                    source.encryptMode, source.isOpt, Utils.generateUUID(), source.isTls, "",
                    MiscHelpers.parseMqttServer(source.streamUrlV4, MiscHelpers.parseProxyServer(source.streamEntryAddr)),
                    source.pid, source.getBindDeviceInfo(), iotManager,
                    if (source.isQuic) {
                        "1"
                    } else {
                        "0"
                    },
                    source.fileType
                )
                // request() runs on the executor thread, so this blocking call stays off the
                // caller's thread.
                val data = getRestUrlTask.request()
                // The OK status message goes out only when the result holds a url or a quic_url;
                // the reply message 9 below is sent either way.
                if (data != null && (data.url != null || data.quic_url != null)) {
                    handler.obtainMessage(LCSDK_StatusCode.LogEventStatus.getMTSUrlOK.value, data).sendToTarget()
                }
                // If request() returned null, this !! throws, and the catch then posts the failure
                // status and message 9 with a null payload.
                LCLogger.d(tag, "LCSDK_PlayWindow rtspUrl : " + data!!.url)
                // playReqTag travels in arg2 with the result object, so the handler can match this
                // reply to its request.
                handler.obtainMessage(9, 0, playReqTag, data).sendToTarget()
            } catch (e: Exception) {
                handler.obtainMessage(LCSDK_StatusCode.LogEventStatus.getMTSUrlFail.value, e.toString()).sendToTarget()
                handler.obtainMessage(9, 0, playReqTag, null).sendToTarget()
                e.printStackTrace()
            }
        }
    }

    /**
     * Same flow as getRecordImageAddressByTime, but the request is keyed by fileId (converted to a
     * string) and the reply uses message 10.
     */
    fun getRecordImageAddressByFileId(playReqTag: Int, source: LCDevThumbFileSource, iotManager: IotManager, handler: Handler) {
        CustomExecutor.getInstance().sumbit {
            try {
                val getRecordExRestUrlTask = GetRecordExRestUrlTask(
                    source.did, source.cid, source.fileId.toString(), source.encryptMode,
                    source.isOpt, Utils.generateUUID(), source.isTls, "" ,MiscHelpers.parseMqttServer(source.streamUrlV4, MiscHelpers.parseProxyServer(source.streamEntryAddr)),
                    source.pid, source.getBindDeviceInfo(), iotManager,
                    if (source.isQuic) {
                        "1"
                    } else {
                        "0"
                    }, source.fileType
                )
                val data = getRecordExRestUrlTask.request()
                if (data != null && (data.url != null || data.quic_url != null)) {
                    handler.obtainMessage(LCSDK_StatusCode.LogEventStatus.getMTSUrlOK.value, data).sendToTarget()
                }
                LCLogger.d(tag, "LCSDK_PlayWindow rtspUrl : " + data!!.url)
                handler.obtainMessage(10, 0, playReqTag, data).sendToTarget()
            } catch (e: Exception) {
                handler.obtainMessage(LCSDK_StatusCode.LogEventStatus.getMTSUrlFail.value, e.toString()).sendToTarget()
                handler.obtainMessage(10, 0, playReqTag, null).sendToTarget()
                e.printStackTrace()
            }
        }
    }

    /**
     * Works only after an init method has created mClient; otherwise it logs an error and changes
     * nothing.
     */
    fun setUserAuthInfo(appkey: String?, appsecret: String?, accessToken: String?) {
        if (mClient != null) {
            mClient?.setUserAuthInfo(appkey, appsecret, accessToken)
            return
        }
        LCLogger.e("LCSDK", " mClient is null.please call setUserAuthInfo after init function")
    }

    /**
     * Like init, but it passes an MD5 password to setAuthWithMd5 and stores it in token. It leaves
     * mUserName and mAuthPsw unchanged, so loginRemoteServers still uses whatever credentials a
     * plain init set.
     */
    fun init_Md5(host: String, type: Int, userName: String, passwdWithMd5: String) {
        // A new client is created when mInit is false or none exists, so every init call shown
        // here replaces mClient and drops any auth info set earlier through setUserAuthInfo.
        if (!mInit || mClient == null) {
            mClient = TelberenClient_inside()
        }

        mClient?.setHost(host, type)

        if (type == 0) {
            this.host = "http://$host"
        } else {
            this.host = "https://$host"
        }
        token = passwdWithMd5
        mClient?.setAuthWithMd5(userName, passwdWithMd5)

    }

    /**
     * Sets mClient's host and credentials and saves them for loginRemoteServers. A type of 0 means
     * http; any other value means https.
     */
    fun init(host: String, type: Int, userName: String?, passwd: String?) {
        if (!mInit || mClient == null) {
            mClient = TelberenClient_inside()
        }

        mClient?.setHost(host, type)

        if (type == 0) {
            this.host = "http://$host"
        } else {
            this.host = "https://$host"
        }

        mClient?.setAuth(userName, passwd)
        mUserName = userName;
        mAuthPsw = passwd;
    }

    /**
     * Same as the four-argument init, but it also passes user to setHost.
     */
    fun init(host: String, type: Int, userName: String, passwd: String?, user: TelberenClientEnvironment_inside.User?) {
        if (!mInit || mClient == null) {
            mClient = TelberenClient_inside()
        }

        mClient?.setHost(host, type, user)

        if (type == 0) {
            this.host = "http://$host"
        } else {
            this.host = "https://$host"
        }

        mClient?.setAuth(userName, passwd)
        mUserName = userName;
        mAuthPsw = passwd;
    }

    /**
     * @return 0 when the response code is accepted, -1 when there is no response, else the response code
     */
    fun filtration(mTelberenResponse: ResultResponse<*>?) :Int {
        if (mTelberenResponse == null) {
            return -1
        }
        // Codes 0, 200, 1000 and 10000 all count as success and collapse to 0. Any other code
        // comes back unchanged: a 404 response returns 404, and a null response returns -1.
        val code = mTelberenResponse.code()
        if (code == 0 || code == HttpCode.SC_OK || code == 1000 || code == 10000) {
            return 0
        } else {
            return mTelberenResponse.code()
        }
    }

    fun getRealPlayAddress(deviceCode: String, channelId: Int, streamMode: Int, encryptMode: Int, isOPT: Int, context: Long, isSharedLink: Boolean, skipAuth: String?, isTls: Boolean, requestId: String?, severParameter: ProxySeverParameter?, isAssistFrame: Int, imageSize: Int, devicePid: String?, audioType: Int): URLData {
        val data = URLData()
        LCLogger.d("LOG_PLAY_STEP", context.toString() + "_MTS_GetUrlBegin_" + System.currentTimeMillis())
        LCLogger.d(tag, "deviceCode:" + deviceCode + ",channelId:" + channelId + ",streamMode:" + streamMode + ",encryptMode:" + encryptMode + ",isOPT:" + isOPT)
        val requestData = GetRealTransferStreamUrl_inside()
        requestData.data.deviceId = deviceCode
        requestData.data.channelId = channelId.toString()
        requestData.data.streamId = streamMode.toString()
        // In OPT mode encryptMode is mapped: 0, 3 and 4 are sent unchanged, 1 is sent as "2", and
        // any other value leaves encrypt unset and is only logged. Outside OPT mode the number is
        // sent as it is.
        if (isOPT == 1) {
            requestData.data.ownerType = "base"
            requestData.data.type = "RTSV1"

            when (encryptMode) {
                0 -> requestData.data.encrypt = encryptMode.toString()
                1 -> requestData.data.encrypt = "2"
                3 -> requestData.data.encrypt = encryptMode.toString()
                4 -> requestData.data.encrypt = encryptMode.toString()
                else -> LCLogger.e(tag, "encryptMode is  invalid parmeter")
            }
            requestData.data.owner = ""
        } else {

            requestData.data.encrypt = encryptMode.toString()
        }

        // design is "second" for shared links and "first" otherwise; a nonzero isAssistFrame sets
        // assistStream to "true".
        if (isSharedLink) {
            requestData.data.design = "second"
        } else {
            requestData.data.design = "first"
        }
        requestData.data.skipAuth = skipAuth
        if (isAssistFrame != 0) {
            requestData.data.assistStream = "true"
        } else {
            requestData.data.assistStream = "false"
        }
        requestData.data.imageSize = imageSize
        requestData.data.productId = devicePid
        requestData.data.audioType = audioType
        var response: GetRealTransferStreamUrl_inside.Response? = null
        var mTelberenResponse: ResultResponse<*>? = null
        try {
            // setHost gets a lambda that returns severParameter's host, or null when no server
            // parameter was given. Code filtering is turned off, so error codes come back in the
            // result for filtration to read.
            mTelberenResponse = CivilClientUtil.sendRequest(
                    LCApi.POST("things.media.GetRealTransferStreamUrl", GetRealTransferStreamUrl_inside.ResponseData::class.java).setCodeFilterEnable(false).setHost { severParameter?.host },
                requestData.data,
                requestId
            )
            response = GetRealTransferStreamUrl_inside.Response()
            response.data = mTelberenResponse!!.data() as GetRealTransferStreamUrl_inside.ResponseData?
        } catch (e: Exception) {
            e.printStackTrace()
            // A BusinessException becomes a failure result carrying its code and messages, so
            // filtration reads that code instead of treating the call as having no response. Any
            // other exception leaves the response null, which gives -1.
            if (e is BusinessException) {
                mTelberenResponse = LfResult.failureWithMessage<Any>(e.errorCode, e.errorDescription, e.errorReminder)
            }
        }
        LCLogger.d("LOG_PLAY_STEP", context.toString() + "_MTS_GetUrlEnd_" + System.currentTimeMillis())


        val result: Int = filtration(mTelberenResponse)
        // The time is stamped after the request finishes, whatever the outcome.
        data.currentTime = System.currentTimeMillis()
        if (result == 0 || result == 10000) {
            if (response?.data == null) {
                LCLogger.e(tag, "AsynGetRealPlayAddress success data is null")
                data.url = DATA_NULL.toString()
            } else {
                // isTls chooses which field becomes the URL: tls_resource when true, resource
                // otherwise. A missing field gives -103 or -104 instead.
                if (isTls) {
                    if (response.data!!.tls_resource == null) {
                        LCLogger.e(tag, "AsynGetRealPlayAddress success resp.data.tls_resource is null")
                        data.url = DATA_TLS_RESOURCR_NULL.toString()
                    } else {
                        data.url = response.data!!.tls_resource
                        data.sslTime = (mTelberenResponse?.apiCost()?.sslCost()?.toLong() ?: 0L)
                        data.totalTime = (mTelberenResponse?.apiCost()?.totalCost()?.toLong() ?: 0L)
                    }
                } else {

                    if (response.data!!.resource == null) {
                        LCLogger.e(tag, "AsynGetRealPlayAddress success resp.data.resource is null")
                        data.url = RESP_DATA_RESOURCR_NULL.toString()
                    } else {
                        data.url = response.data!!.resource
                        data.sslTime = (mTelberenResponse?.apiCost()?.sslCost()?.toLong() ?: 0L)
                        data.totalTime = (mTelberenResponse?.apiCost()?.totalCost()?.toLong() ?: 0L)
                    }
                }
            }
        } else {
            // On failure the url field carries the code itself; for example, a 401 gives url
            // "401".
            LCLogger.d(tag, "GetRealPlayAddress faied : $result")
            data.url = result.toString()
        }
        return data
    }

    /**
     * Older form of getRealPlayAddress with no host override, design, assist or TLS fields. It
     * returns resource as a String, null when a successful response has no resource, or the
     * filtration code as a string on failure.
     */
    fun getRealPlayAddressByMTS(deviceCode: String, channelId: Int, streamMode: Int, encryptMode: Int, isOPT: Int, context: Long, skipAuth: String?, requestId: String?): String? {
        var respUrl: String? = null
        LCLogger.d("LOG_PLAY_STEP", context.toString() + "_MTS_GetUrlBegin_" + System.currentTimeMillis())
        LCLogger.d(tag, "deviceCode:" + deviceCode + ",channelId:" + channelId + ",streamMode:" + streamMode + ",encryptMode:" + encryptMode + ",isOPT:" + isOPT)
        val requestData = GetRealTransferStreamUrl_inside()
        requestData.data.deviceId = deviceCode
        requestData.data.channelId = channelId.toString()
        requestData.data.streamId = streamMode.toString()
        if (isOPT == 1) {
            requestData.data.ownerType = "base"
            requestData.data.type = "RTSV1"

            when (encryptMode) {
                0 -> requestData.data.encrypt = encryptMode.toString()
                1 -> requestData.data.encrypt = "2"
                3 -> requestData.data.encrypt = encryptMode.toString()
                4 -> requestData.data.encrypt = encryptMode.toString()
                else -> LCLogger.e(tag, "encryptMode is  invalid parmeter")
            }
            requestData.data.owner = ""
        } else {

            requestData.data.encrypt = encryptMode.toString()
        }
        requestData.data.skipAuth = skipAuth
        var response: GetRealTransferStreamUrl_inside.Response? = null
        var mTelberenResponse: ResultResponse<*>? = null
        try {
            mTelberenResponse = CivilClientUtil.sendRequest(
                LCApi.POST("things.media.GetRealTransferStreamUrl", GetRealTransferStreamUrl_inside.ResponseData::class.java).setCodeFilterEnable(false),
                requestData.data, requestId
            )
            response = GetRealTransferStreamUrl_inside.Response()
            response.data = mTelberenResponse!!.data() as GetRealTransferStreamUrl_inside.ResponseData?
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                mTelberenResponse = LfResult.failureWithMessage<Any>(e.errorCode, e.errorDescription, e.errorReminder)
            }
        }
        LCLogger.d("LOG_PLAY_STEP", context.toString() + "_MTS_GetUrlEnd_" + System.currentTimeMillis())

        val result: Int = filtration(mTelberenResponse)

        // Only 0 is checked here, since filtration already maps every accepted code to 0.
        if (result == 0) {
            if (response?.data?.resource == null) {
                LCLogger.e(tag, "GetRealPlayAddressByMTS success data is null")
            } else {
                respUrl = response.data!!.resource
            }
        } else {
            LCLogger.d(
                tag,
                "GetRealPlayAddressByMTS faied : $result"
            )
            respUrl = result.toString()
        }
        return respUrl
    }

    /**
     * Asynchronous file playback. It runs on a new thread and posts message 6 (OPT) or 1 with
     * index in arg1 and targert in arg2. Unlike the blocking overload, it fills quic_url as well
     * as url and sends the request with RTSP_TIMEOUT instead of a requestId.
     */
    fun getRecordPlayAddressEx(psw: String, deviceSn: String?, channelId: Int, fileId: String?, encryptMode: Int,
                               isOPT: Int, context: String, isTls: Boolean, targert: Int, handler: Handler, index: Int,
                               flowLimit: Boolean, devicePid: String?, severParameter: ProxySeverParameter?, quic: String?) {
        Thread(Runnable {
            var baseData: URLData? = URLData()
            LCLogger.d("LOG_PLAY_STEP", context + "_MTS_GetUrlBegin_" + System.currentTimeMillis())

            // Stop when the device password cannot be obtained
            var devicePasswordCode = PlayWindowUtils.getDevPassword(psw, deviceSn ?: "", devicePid ?: "", channelId, targert, handler)
            // If the password step fails, the thread ends here and no result message is posted for
            // this request.
            if (devicePasswordCode == false) {
                return@Runnable
            }

            val requestData = GetPlaybackTransferStreamUrlByFile_inside()
            requestData.data.deviceId = deviceSn
            requestData.data.channelId = channelId.toString()
            requestData.data.recordId = fileId
            requestData.data.flowTimeLimit = flowLimit
            requestData.data.productId = devicePid
            // flowMode is 1 here and flowTimeLimit comes from the caller; the blocking overload
            // sends 0 and always true.
            requestData.data.flowMode = 1
            requestData.data.quic = quic


            LCLogger.d("DownLoad........",requestData.toString())
            LCLogger.d("306846", requestData.toString())
            LCLogger.d("DownLoad........flowTimeLimit",requestData.data.flowTimeLimit.toString())
            LCLogger.d("DownLoad........pid",requestData.data.productId.toString())


            if (isOPT == 1) {
                when (encryptMode) {
                    0 -> requestData.data.encrypt = encryptMode.toString()
                    1 -> requestData.data.encrypt = "2"
                    3 -> requestData.data.encrypt = encryptMode.toString()
                    4 -> requestData.data.encrypt = encryptMode.toString()
                    else -> LCLogger.e(tag, "encryptMode is  invalid parmeter")
                }
                // type "PBSV1" is set only in OPT mode, after encrypt has been mapped as in the
                // live-view methods.
                requestData.data.type = "PBSV1"
            } else {
                requestData.data.encrypt = encryptMode.toString()
            }

            var response: GetPlaybackTransferStreamUrlByFile_inside.Response? = null
            var mTelberenResponse: ResultResponse<*>? = null
            try {
                mTelberenResponse = CivilClientUtil.sendRequestWithTimeout<Any, Any>(
                        LCApi.POST("things.media.GetPlaybackTransferStreamUrlByFile", GetPlaybackTransferStreamUrlByFile_inside.ResponseData::class.java).setCodeFilterEnable(false).setHost { severParameter?.host },
                        requestData.data,
                        RTSP_TIMEOUT
                )
                response = GetPlaybackTransferStreamUrlByFile_inside.Response()
                response.data = mTelberenResponse!!.data() as GetPlaybackTransferStreamUrlByFile_inside.ResponseData?
            } catch (e: Exception) {
                e.printStackTrace()
                if (e is BusinessException) {
                    mTelberenResponse = LfResult.failureWithMessage<Any>(e.errorCode, e.errorDescription, e.errorReminder)
                }
            }
            LCLogger.d("LOG_PLAY_STEP", context + "_MTS_GetUrlEnd_" + System.currentTimeMillis())
            LCLogger.d("306846", response.toString())
            baseData!!.currentTime = System.currentTimeMillis()
            val result: Int = filtration(mTelberenResponse)
            // Both URL fields follow the outcome: DATA_NULL in both when data is missing, the
            // error code in both on failure, and quic_resource copied as it stands (possibly null)
            // on success.
            if (result == 0) {
                if (response?.data == null) {
                    baseData.url = DATA_NULL.toString()
                    baseData.quic_url = DATA_NULL.toString()
                    LCLogger.e(tag, "GetRecordPlayAddressEx success data is null")
                } else {
                    if (isTls) {
                        if (response.data!!.tls_resource == null) {
                            LCLogger.e(tag, "GetRecordPlayAddressEx success resp.data.tls_resource is null")
                            baseData.url = DATA_TLS_RESOURCR_NULL.toString()
                        } else {
                            baseData.url = response.data!!.tls_resource
                            baseData.sslTime = (mTelberenResponse?.apiCost()?.sslCost()?.toLong() ?: 0L)
                            baseData.totalTime = (mTelberenResponse?.apiCost()?.totalCost()?.toLong() ?: 0L)
                        }
                    } else {
                        if (response.data!!.resource == null) {
                            LCLogger.e(
                                tag,
                                "GetRecordPlayAddressEx success resp.data.resource is null"
                            )
                            baseData.url = RESP_DATA_RESOURCR_NULL.toString()
                        } else {
                            baseData.url = response.data!!.resource
                            baseData.sslTime = (mTelberenResponse?.apiCost()?.sslCost()?.toLong() ?: 0L)
                            baseData.totalTime = (mTelberenResponse?.apiCost()?.totalCost()?.toLong() ?: 0L)
                        }
                    }
                    baseData.quic_url = response.data!!.quic_resource
                }
            } else {
                LCLogger.d(
                    tag,
                    "GetRecordPlayAddressEx faied$result"
                )
                baseData.url = result.toString()
                baseData.quic_url = result.toString()
            }

            // index and targert go in arg1 and arg2 so the handler can route the result; the
            // URLData is always non-null here.
            handler.obtainMessage(if (isOPT == 1) 6 else 1, index, targert, baseData).sendToTarget()
        }).start()
    }

    /**
     * Blocking file playback for normal play. It sets flowTimeLimit to true and flowMode to 0,
     * sends no quic field and returns only url and the timings, not quic_url.
     */
    fun getRecordPlayAddressEx(deviceSn: String?, channelId: Int, fileId: String?, encryptMode: Int, isOPT: Int, context: Long, isTls: Boolean, requestId: String?, severParameter: ProxySeverParameter?, devicePid: String?): URLData {
        var baseData: URLData? = URLData()
        LCLogger.d("LOG_PLAY_STEP", context.toString() + "_MTS_GetUrlBegin_" + System.currentTimeMillis())

        val requestData = GetPlaybackTransferStreamUrlByFile_inside()
        requestData.data.deviceId = deviceSn
        requestData.data.channelId = channelId.toString()
        requestData.data.recordId = fileId
        requestData.data.productId = devicePid


        requestData.data.flowTimeLimit = true
        requestData.data.flowMode = 0

        LCLogger.d("Play........",requestData.toString())
        LCLogger.d("Play........flowTimeLimit",requestData.data.flowTimeLimit.toString())
        LCLogger.d("Play........pid",requestData.data.productId.toString())




        if (isOPT == 1) {
            when (encryptMode) {
                0 -> requestData.data.encrypt = encryptMode.toString()
                1 -> requestData.data.encrypt = "2"
                3 -> requestData.data.encrypt = encryptMode.toString()
                4 -> requestData.data.encrypt = encryptMode.toString()
                else -> LCLogger.e(tag, "encryptMode is  invalid parmeter")
            }
            requestData.data.type = "PBSV1"
        } else {
            requestData.data.encrypt = encryptMode.toString()
        }

        var response: GetPlaybackTransferStreamUrlByFile_inside.Response? = null
        var mTelberenResponse: ResultResponse<*>? = null
        try {
            mTelberenResponse = CivilClientUtil.sendRequest(
                    LCApi.POST("things.media.GetPlaybackTransferStreamUrlByFile", GetPlaybackTransferStreamUrlByFile_inside.ResponseData::class.java).setCodeFilterEnable(false).setHost { severParameter?.host },
                    requestData.data,
                    requestId
            )
            response = GetPlaybackTransferStreamUrlByFile_inside.Response()
            response.data = mTelberenResponse!!.data() as GetPlaybackTransferStreamUrlByFile_inside.ResponseData?
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                mTelberenResponse = LfResult.failureWithMessage<Any>(e.errorCode, e.errorDescription, e.errorReminder)
            }
        }
        LCLogger.d("LOG_PLAY_STEP", context.toString() + "_MTS_GetUrlEnd_" + System.currentTimeMillis())
        // These three fields are read only for the log line below; the result is built from
        // response further down.
        val resource = response?.data?.resource
        val tl_resource = response?.data?.tls_resource
        val quicUrl = response?.data?.quic_resource
        LCLogger.e("306846","resource = $resource  tl_resource = $tl_resource quicUrl = $quicUrl")

        baseData!!.currentTime = System.currentTimeMillis()
        val result: Int = filtration(mTelberenResponse)
        if (result == 0) {
            if (response?.data == null) {
                LCLogger.e(tag, "GetRecordPlayAddressEx success data is null")
                baseData.url = DATA_NULL.toString()
            } else {
                if (isTls) {
                    if (response.data!!.tls_resource == null) {
                        LCLogger.e(tag, "GetRecordPlayAddressEx success resp.data.tls_resource is null")
                        baseData.url = DATA_TLS_RESOURCR_NULL.toString()
                    } else {
                        baseData.url = response.data!!.tls_resource
                        baseData.sslTime = (mTelberenResponse?.apiCost()?.sslCost()?.toLong() ?: 0L)
                        baseData.totalTime = (mTelberenResponse?.apiCost()?.totalCost()?.toLong() ?: 0L)
                    }
                } else {
                    if (response.data!!.resource == null) {
                        LCLogger.e(tag, "GetRecordPlayAddressEx success resp.data.resource is null")
                        baseData.url = RESP_DATA_RESOURCR_NULL.toString()
                    } else {
                        baseData.url = response.data!!.resource
                        baseData.sslTime = (mTelberenResponse?.apiCost()?.sslCost()?.toLong() ?: 0L)
                        baseData.totalTime = (mTelberenResponse?.apiCost()?.totalCost()?.toLong() ?: 0L)
                    }
                }
            }
        } else {
            LCLogger.d(tag, "GetRecordPlayAddressEx faied" + result)
            baseData.url = result.toString()
        }

        return baseData
    }


    /**
     * Blocking playback by time range; flowMode and flowTimeLimit come from the caller. It returns
     * null when a successful response has no data, and otherwise URLData built as in the other
     * methods.
     */
    fun getRecordPlayAddress(channelId: Int, deviceSn: String?, subtype: String?, startTime: Long, endTime: Long, encryptMode: Int, isOPT: Int, context: String, isTls: Boolean, requestId: String?, severParameter: ProxySeverParameter?, devicePid: String?, flowMode :Int , flowTimeLimit : Boolean
    ): URLData? {
        LCLogger.d("LOG_PLAY_STEP", context + "_MTS_GetUrlBegin_" + System.currentTimeMillis())
        var baseData: URLData? = URLData()
        // Times are given in epoch milliseconds and formatted with this underscore pattern in the
        // JVM default time zone; Locale.US keeps the digits ASCII. A new formatter is made on each
        // call, so concurrent calls share no formatter.
        val dtFormat = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US)
        val dtStartTime = dtFormat.format(Date(startTime))
        val dtEndTime = dtFormat.format(Date(endTime))

        val requestData = GetPlaybackTransferStreamUrlByTime_inside()
        requestData.data.deviceId = deviceSn
        requestData.data.channelId = channelId.toString()
        requestData.data.streamId = subtype
        requestData.data.startTime = dtStartTime
        requestData.data.endTime = dtEndTime
        requestData.data.productId = devicePid
        requestData.data.flowMode = flowMode
        requestData.data.flowTimeLimit = flowTimeLimit



        if (isOPT == 1) {
            when (encryptMode) {
                0 -> requestData.data.encrypt = encryptMode.toString()
                1 -> requestData.data.encrypt = "2"
                3 -> requestData.data.encrypt = encryptMode.toString()
                4 -> requestData.data.encrypt = encryptMode.toString()
                else -> LCLogger.e(tag, "encryptMode is  invalid parmeter")
            }
            requestData.data.type = "PBSV1"
        } else {
            requestData.data.encrypt = encryptMode.toString()
        }

        var response: GetPlaybackTransferStreamUrlByTime_inside.Response? = null
        var mTelberenResponse: ResultResponse<*>? = null
        try {
            mTelberenResponse = CivilClientUtil.sendRequest(
                    LCApi.POST("things.media.GetPlaybackTransferStreamUrlByTime", GetPlaybackTransferStreamUrlByTime_inside.ResponseData::class.java).setCodeFilterEnable(false).setHost { severParameter?.host },
                    requestData.data,
                    requestId
            )
            response = GetPlaybackTransferStreamUrlByTime_inside.Response()
            response.data = mTelberenResponse!!.data() as GetPlaybackTransferStreamUrlByTime_inside.ResponseData?
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                mTelberenResponse = LfResult.failureWithMessage<Any>(e.errorCode, e.errorDescription, e.errorReminder)
            }
        }
        LCLogger.d("LOG_PLAY_STEP", context + "_MTS_GetUrlEnd_" + System.currentTimeMillis())
        baseData!!.currentTime = System.currentTimeMillis()
        val result: Int = filtration(mTelberenResponse)
        if (result == 0) {
            if (response?.data == null) {
                LCLogger.e(tag, "GetRecordPlayAddress success data is null")
                baseData.url = DATA_NULL.toString()
                // Unlike the file-based methods, a success with no data returns null rather than
                // URLData carrying DATA_NULL; the url set just above is dropped with it.
                baseData = null
            } else {
                if (isTls) {
                    if (response.data!!.tls_resource == null) {
                        LCLogger.e(tag, "GetRecordPlayAddress success resp.data.tls_resource is null")
                        baseData.url = DATA_TLS_RESOURCR_NULL.toString()
                    } else {
                        baseData.url = response.data!!.tls_resource
                        baseData.sslTime = (mTelberenResponse?.apiCost()?.sslCost()?.toLong() ?: 0L)
                        baseData.totalTime = (mTelberenResponse?.apiCost()?.totalCost()?.toLong() ?: 0L)
                    }
                } else {
                    if (response.data!!.resource == null) {
                        baseData.url = RESP_DATA_RESOURCR_NULL.toString()
                        LCLogger.e(tag, "GetRecordPlayAddress success resp.data.resource is null")
                    } else {
                        baseData.url = response.data!!.resource
                        baseData.sslTime = (mTelberenResponse?.apiCost()?.sslCost()?.toLong() ?: 0L)
                        baseData.totalTime = (mTelberenResponse?.apiCost()?.totalCost()?.toLong() ?: 0L)
                    }
                }
            }
        } else {
            LCLogger.d(
                tag,
                "GetRecordPlayAddress faied$result"
            )
            baseData.url = result.toString()
        }
        return baseData
    }


    /**
     * Queued on CustomExecutor, and the returned Future can be used to cancel it. The result
     * always goes to handler as message 2 with restID in arg2, and its url is never null: it is
     * the URL, "" when a successful response has none, or the error code string.
     */
    fun queryGenerateRecordUrlById(
        deviceSn: String,
        channelId: Int,
        psw: String,
        recordId: Long,
        type: String,
        region: String?,
        recordPath: String?,
        restID: Int,
        context: Long,
        handler: Handler,
        devicePid: String?
    ): Future<*> {

        return CustomExecutor.getInstance().sumbit {
            LCLogger.d("LOG_PLAY_STEP", context.toString() + "_MTS_GetUrlBegin_" + System.currentTimeMillis())
            // The cloud password step runs first on the same executor thread, so it finishes
            // before the URL request is sent.
            PlayWindowUtils.getCloudPassword(psw, deviceSn, devicePid ?: "", channelId, restID, handler)

            val requestData = GenerateRecordUrlById_inside()
            requestData.data.deviceId = deviceSn
            requestData.data.channelId = channelId.toString()
            requestData.data.recordId = recordId
            requestData.data.type = type
            requestData.data.region = region
            requestData.data.recordPath = recordPath
            requestData.data.productId = devicePid

            LCLogger.d("LOG_PLAY_STEP", "recordId:$recordId")

            var response: GenerateRecordUrlById_inside.Response? = null
            var mTelberenResponse: ResultResponse<*>? = null
            try {
                // The request is bounded at 5000 ms and has no host override, unlike the
                // stream-URL methods.
                mTelberenResponse = CivilClientUtil.sendRequestWithTimeout<Any, Any>(
                    LCApi.POST("cloud.record.GenerateRecordUrlById", GenerateRecordUrlById_inside.ResponseData::class.java).setCodeFilterEnable(false),
                    requestData.data,
                        5000
                )
                response = GenerateRecordUrlById_inside.Response()
                response.data = mTelberenResponse!!.data() as GenerateRecordUrlById_inside.ResponseData?
            } catch (e: Exception) {
                e.printStackTrace()
                if (e is BusinessException) {
                    mTelberenResponse = LfResult.failureWithMessage<Any>(e.errorCode, e.errorDescription, e.errorReminder)
                }
            }
            LCLogger.d("LOG_PLAY_STEP", context.toString() + "_MTS_GetUrlEnd_" + System.currentTimeMillis())
            val result: Int = filtration(mTelberenResponse)
            if (result == 0) {
                if (response?.data?.url == null) {
                    LCLogger.d(tag, "queryGenerateRecordUrlById success, but response data is null")
                    // A successful response can still lack a response object or data, so both are
                    // created here, leaving an empty url for the handler rather than null.
                    if (response == null) {
                        response = GenerateRecordUrlById_inside.Response()
                    }
                    if (response.data == null) {
                        response.data = GenerateRecordUrlById_inside.ResponseData()
                    }
                    response.data!!.url = ""
                    handler.obtainMessage(2, 0, restID, response.data).sendToTarget()
                } else {
                    handler.obtainMessage(
                        2, 0, restID, response!!.data

                    ).sendToTarget()
                }
            } else {
                LCLogger.d(tag, "queryGenerateRecordUrlById faied$result")
                // On failure a new ResponseData carries the code. For example, a non-business
                // exception leaves no response, so filtration gives -1 and the url is "-1".
                if (response == null) {
                    response = GenerateRecordUrlById_inside.Response()
                }
                val data = GenerateRecordUrlById_inside.ResponseData()
                data.url = result.toString()
                response.data = data
                handler.obtainMessage(2, 0, restID, response.data).sendToTarget()
            }
        }
    }

    /**
     * Same flow as queryGenerateRecordUrlById, but with no password step and no productId, and
     * replies use message 8 with restID in arg2.
     */
    fun queryGetCloudDiskRecordUrlById(deviceSn: String?, channelId: Int, recordId: Long, type: String?, region: String?, recordPath: String?, restID: Int, context: Long, handler: Handler): Future<*> {
        return CustomExecutor.getInstance().sumbit {
            LCLogger.d("LOG_PLAY_STEP", context.toString() + "_MTS_GetUrlBegin_" + System.currentTimeMillis())
            val requestData = GetCloudDiskUrlById_inside()
            requestData.data.deviceId = deviceSn
            requestData.data.channelId = channelId.toString()
            requestData.data.recordId = recordId
            requestData.data.type = type
            requestData.data.region = region
            requestData.data.recordPath = recordPath
            LCLogger.d("queryGetCloudDiskRecordUrlById", "recordId:$recordId")
            var response: GetCloudDiskUrlById_inside.Response? = null
            var mTelberenResponse: ResultResponse<*>? = null
            try {
                mTelberenResponse = CivilClientUtil.sendRequestWithTimeout<Any, Any>(
                    LCApi.POST("cloud.record.GetCloudDiskUrlById", GetCloudDiskUrlById_inside.ResponseData::class.java).setCodeFilterEnable(false),
                    requestData.data,5000
                )
                response = GetCloudDiskUrlById_inside.Response()
                response.data = mTelberenResponse!!.data() as GetCloudDiskUrlById_inside.ResponseData?
            } catch (e: Exception) {
                e.printStackTrace()
                if (e is BusinessException) {
                    mTelberenResponse = LfResult.failureWithMessage<Any>(e.errorCode, e.errorDescription, e.errorReminder)
                }
            }
            LCLogger.d("LOG_PLAY_STEP", context.toString() + "_MTS_GetUrlEnd_" + System.currentTimeMillis())
            // Logs restID with the timing tag so this reply can be matched to its request in the
            // log.
            LCLogger.d("LOG_PLAY_STEP", context.toString() + "restID" + restID)
            val result: Int = filtration(mTelberenResponse)
            if (result == 0) {
                // The missing-URL branch fills in empty objects so the handler always gets a
                // non-null ResponseData with url "".
                if (response?.data?.url == null) {
                    LCLogger.d(tag, "queryGenerateRecordUrlById success, but response data is null")
                    if (response == null) {
                        response = GetCloudDiskUrlById_inside.Response()
                    }
                    if (response.data == null) {
                        response.data = GetCloudDiskUrlById_inside.ResponseData()
                    }
                    response.data!!.url = ""
                    handler.obtainMessage(8, 0, restID, response.data).sendToTarget()
                } else {
                    handler.obtainMessage(
                        8, 0, restID, response!!.data
                    ).sendToTarget()
                }
            } else {
                LCLogger.d(tag, "queryGenerateRecordUrlById faied$result")
                if (response == null) {
                    response = GetCloudDiskUrlById_inside.Response()
                }
                val data = GetCloudDiskUrlById_inside.ResponseData()
                data.url = result.toString()
                response.data = data
                handler.obtainMessage(8, 0, restID, response.data).sendToTarget()
            }
        }
    }


    /**
     * @param type 0:all, 1:p2p, other:pss
     */
    fun getServerConfig(type: Int): List<ServerInfo>? {
        // 0 maps to "all", 1 to "p2p", and any other value, negative ones included, to "pss".
        var typeStr: String?
        when (type) {
            0 -> typeStr = "all"
            1 -> typeStr = "p2p"
            else -> typeStr = "pss"
        }

        val requestData = GetServerConfig_inside()
        requestData.data.type = typeStr
        var serverConfig: MutableList<ServerInfo>? = null
        var response: GetServerConfig_inside.Response? = null
        var mTelberenResponse: ResultResponse<*>? = null
        try {
            mTelberenResponse = CivilClientUtil.sendRequestWithTimeout<Any, Any>(
                LCApi.POST("common.service.GetServerConfig", GetServerConfig_inside.ResponseData::class.java).setCodeFilterEnable(false),
                requestData.data,
                5000
            )
            response = GetServerConfig_inside.Response()
            response.data = mTelberenResponse!!.data() as GetServerConfig_inside.ResponseData?
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BusinessException) {
                mTelberenResponse = LfResult.failureWithMessage<Any>(e.errorCode, e.errorDescription, e.errorReminder)
            }
        }

        val result : Int = filtration(mTelberenResponse)

        // Returns null both on failure and when a successful response has no services list, so
        // callers cannot tell these cases apart by the return value.
        if (result == 0) {
            if (response?.data == null || response.data!!.services == null) {
                LCLogger.d(tag, "AsynGetServerConfig success data is null")
            } else {
                // The capacity of 5 is only an initial size; the list grows to hold every service
                // returned.
                serverConfig = ArrayList(5)
                val numserver = response.data!!.services!!.size
                for (i in 0 until numserver) {
                    val server = response.data!!.services!![i]
                    // Only host, type and port are copied from each service into a new ServerInfo.
                    val serverInfo = ServerInfo()
                    serverInfo.host = server.host
                    serverInfo.type = server.type
                    serverInfo.port = server.port
                    serverConfig.add(serverInfo)
                }
            }
        } else {
            LCLogger.d(tag, "AsynGetServerConfig faied$result")
        }
        return serverConfig
    }

    /**
     * Blocking talk-URL request. It returns URLData with the URL, the failure code, or null when a
     * successful response has no data. A successful response that lacks the chosen TLS or plain
     * resource returns URLData with url left as URLData set it.
     */
    fun asynGetTalkPlayAddress(deviceCode: String, channelId: Int, subType: Int, encryptMode: Int,
                               deviceType: String?, talkType: String?, type: String, isSharedLink: Boolean, isAudioEncode: Boolean, isTls: Boolean,
                               requestId: String?, severParameter: ProxySeverParameter?, isAssistInfo: Boolean, devicePid: String?, audioType: Int): URLData? {
        LCLogger.d("LOG_TALK_STEP", "MTS_GetUrlBegin_" + System.currentTimeMillis())
        var data: URLData? = URLData()
        val requestData = GetTalkTransferStreamUrl_inside()
        requestData.data.deviceId = deviceCode
        requestData.data.channelId = channelId.toString()

        // The encrypt mapping is the reverse of the play methods' rule: the RTSP talk type sends
        // encryptMode unchanged, and every other type maps 1 to "2" and leaves unknown values
        // unset.
        if (TalkUtils.TalkProType.RTSP.request == type) {
            requestData.data.encrypt = encryptMode.toString()
        } else {
            when (encryptMode) {
                0 -> requestData.data.encrypt = encryptMode.toString()
                1 -> requestData.data.encrypt = "2"
                3 -> requestData.data.encrypt = encryptMode.toString()
                4 -> requestData.data.encrypt = encryptMode.toString()
                else -> LCLogger.e(tag, "encryptMode is  invalid parmeter")
            }
        }
        requestData.data.deviceType = deviceType
        requestData.data.talkType = talkType
        requestData.data.type = type
        requestData.data.productId = devicePid
        requestData.data.audioType = audioType

        if (isSharedLink) {
            requestData.data.design = "second"
        } else {
            requestData.data.design = "first"
        }
        // streamId is sent only when isAudioEncode is true; otherwise the field stays as the
        // request object set it.
        if (isAudioEncode) {
            requestData.data.streamId = subType.toString()
        }
        requestData.data.assistStream = isAssistInfo.toString()
        var response: GetTalkTransferStreamUrl_inside.Response? = null
        var mTelberenResponse: ResultResponse<*>? = null
        try {
            mTelberenResponse = CivilClientUtil.sendRequest(
                LCApi.POST("things.media.GetTalkTransferStreamUrl", GetTalkTransferStreamUrl_inside.ResponseData::class.java).setCodeFilterEnable(false).setHost { severParameter?.host },
                requestData.data, requestId
            )
            response = GetTalkTransferStreamUrl_inside.Response()
            response.data = mTelberenResponse!!.data() as GetTalkTransferStreamUrl_inside.ResponseData?
        } catch (e: Exception) {
            // A BusinessException becomes a failure result carrying its code; any other exception
            // leaves the response null and filtration returns -1, giving url "-1".
            e.printStackTrace()
            if (e is BusinessException) {
                mTelberenResponse = LfResult.failureWithMessage<Any>(e.errorCode, e.errorDescription, e.errorReminder)
            }
        }

        LCLogger.d("LOG_TALK_STEP", "MTS_GetUrlEnd_" + System.currentTimeMillis())
        data!!.currentTime = System.currentTimeMillis()
        val result : Int = filtration(mTelberenResponse)
        if (result == 0 || result == 10000) {
            if (response?.data == null) {
                LCLogger.d(tag, "AsynGetTalkPlayAddress success data is null")
                data = null
            } else {
                if (isTls) {
                    // A missing resource only logs here; no DATA_* code is written, so url stays
                    // as URLData set it.
                    if (response.data!!.tls_resource == null) {
                        LCLogger.e(tag, "AsynGetTalkPlayAddress success resp.data.tls_resource is null")
                    } else {
                        data.url = response.data!!.tls_resource
                        data.sslTime = (mTelberenResponse?.apiCost()?.sslCost()?.toLong() ?: 0L)
                        data.totalTime = (mTelberenResponse?.apiCost()?.totalCost()?.toLong() ?: 0L)
                    }
                } else {
                    if (response.data!!.resource == null) {
                        LCLogger.e(tag, "AsynGetTalkPlayAddress success resp.data.resource is null")
                    } else {
                        data.url = response.data!!.resource
                        data.sslTime = (mTelberenResponse?.apiCost()?.sslCost()?.toLong() ?: 0L)
                        data.totalTime = (mTelberenResponse?.apiCost()?.totalCost()?.toLong() ?: 0L)
                    }
                }
            }
        } else {
            LCLogger.d(tag, "AsynGetTalkPlayAddress faied : " + result)
            // data is still the URLData created above on this path, so the failure code is written
            // into it and returned.
            data.url = result.toString()
        }
        return data
    }
}
