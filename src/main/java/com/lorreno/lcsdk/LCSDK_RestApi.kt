/*
 * Gives one process-wide access point to the REST layer. A lazily created singleton forwards setup
 * and login calls to the shared RestApi instance. Client identity values such as project, push id,
 * UA info and version go to TelberenClientEnvironment_inside instead. init validates its arguments
 * before forwarding; the other methods pass values straight through.
 */
package com.lorreno.lcsdk

import com.lorreno.common.log.LCLogger
import com.lorreno.common.rest.client.TelberenClientEnvironment_inside
import com.lorreno.common.rest.client.ProxySeverParameter
import com.lorreno.lcsdk.rest.RestApi
import com.lorreno.lcsdk.utils.Utils

class LCSDK_RestApi private constructor() {
    private val mRestApi: RestApi

    companion object {
        private const val tag = "LCSDK"
        /**
         * Volatile so a thread that skips the lock in getInstance still sees a fully built
         * instance.
         */
        @Volatile
        private var sInstance: LCSDK_RestApi? = null
        @JvmStatic
        fun getInstance(): LCSDK_RestApi {
            if (sInstance == null) {
                // The lock is on the RestApi class, not this class. The second null check stops
                // two threads that both saw null from each creating an instance.
                synchronized(RestApi::class.java) {
                    if (sInstance == null) {
                        sInstance =
                            LCSDK_RestApi()
                    }
                }
            }
            return sInstance!!
        }
    }

    init {
        mRestApi = RestApi.instance
    }

    /**
     * @param host
     * @param type    LCOpenSDK_Environment
     * @param userName
     * @param passwd
     */
    fun init(host: String, type: Int, userName: String, passwd: String?) {
        // When Utils.checkNUll flags these arguments, the call is logged and dropped, so RestApi
        // keeps whatever setup it already had.
        if (Utils.checkNUll(host, userName, passwd)) {
            LCLogger.d(tag, "LCSDK_RestApi init error! param is null")
            return
        }
        mRestApi.init(host, type, userName, passwd)
    }

    /**
     * 指定服务器登录。支持备服务器登录
     *
     * @return true:登录成功 false:登录失败
     */
    fun loginRemoteServers(servers: Array<ProxySeverParameter?>): Boolean {
        // requireNoNulls throws IllegalArgumentException if any entry is null, so such an array
        // fails here before RestApi sees it.
        return mRestApi.loginRemoteServers(servers.requireNoNulls())
    }

    /**
     * 退出所有服务器
     */
    fun resetAllAliveLogin(): Boolean {
        return mRestApi.resetAllAliveLogin()
    }

    /**
     * 切换项目平台
     */
    internal fun setClientProject(project: String?) {
        TelberenClientEnvironment_inside.setProject(project)
    }

    /**
     * ua push id
     */
    internal fun setClientPushId(pushId: String?) {
        TelberenClientEnvironment_inside.setClientPushId(pushId)
    }

    /**
     * ua
     */
    internal fun setClientUaInfo(
        uaClientType: String, uaClientVersion: String, uaClientOV: String, uaClientOS: String,
        uaTerminalModel: String, uaTerminalId: String, appid: String,
        project: String, language: String, uaClientProtocolVersion: String
    ) {
        TelberenClientEnvironment_inside.setClientUaInfo(
            uaClientType,
            uaClientVersion,
            uaClientOV,
            uaClientOS,
            uaTerminalModel,
            uaTerminalId,
            appid,
            project,
            language,
            uaClientProtocolVersion
        )
    }

    /**
     * ua ttid
     */
    fun setClientUaTTid(ttid: String?) {
        TelberenClientEnvironment_inside.setClientUaTTid(ttid)
    }

    /**
     * set client version
     */
    internal fun setClientVersion(version: String?) {
        TelberenClientEnvironment_inside.setClientVersion(version)
    }

    /**
     * Public mutable setting held on the singleton, starting at 0.
     */
    var isUseKeepAlive = 0
}
