/*
 * Fetches login credentials, the user profile and the user experience switch through blocking
 * CivilClient requests, each sent with a timeout value of 60000. Each method fills a request
 * object, sends it, casts the response and copies its data into an app-side type. A missing
 * response or missing data becomes BusinessException code 9. The object keeps no state, so each
 * call stands on its own.
 */
package com.lc.login.component.provider

import android.text.TextUtils
import app.util.GsonUtils
import com.dh.user.data.UniAccountUniversalInfo
import com.dh.user.data.UniUserInfo
import com.google.gson.reflect.TypeToken
import com.telberen.client.api.user.account.GetToken
import com.telberen.client.api.user.push.GetUserExperienceSwitch
import com.lc.login.component.api.request.LoginApi
import com.lc.login.component.data.UniLoginInfo
import com.lc.login.component.data.UserExperienceSwitchInfo
import com.lc.stl.exception.BusinessException
import http.civil.CivilClient

object LoginInfoProvider {

    /**
     * Returns username, sessionId and token. A non-empty failNum is raised as code 22001, before
     * any result is built.
     */
    @Throws(BusinessException::class)
    fun fetchLoginInfo(longitude: Double, latitude: Double): UniLoginInfo {

        // The caller's coordinates are written into the request's gpsInfo before the request is
        // sent.
        val apiToken = GetToken().apply {
            data.gpsInfo.latitude = latitude
            data.gpsInfo.longitude = longitude
        }

        val response = CivilClient.getInstance().requestWithTimeOut(
            apiToken,
            60000
        ) as GetToken.Response?

        response?.data?.let {
            // For example, a reply with failNum "3" throws BusinessException(22001, "3"), even if
            // a token is present.
            if (!TextUtils.isEmpty(it.failNum)) {
                throw BusinessException(22001, response.data.failNum)
            }

            val mUniLoginInfo = UniLoginInfo()
            mUniLoginInfo.username = response.data.username
            mUniLoginInfo.sessionId = response.data.sessionId
            mUniLoginInfo.token = response.data.token

            return mUniLoginInfo
        } ?: let {
            // Reached when the cast response is null or its data is null.
            throw BusinessException(9)
        }
    }

    /**
     * Sends the caller's timezone offset and maps the reply into a UniUserInfo.
     */
    @Throws(BusinessException::class)
    fun fetchUserInfo(offsetTime: Int): UniUserInfo {
        val api = LoginApi()
        api.data.timezoneOffset = offsetTime
        val response = CivilClient.getInstance().requestWithTimeOut(
            api,
            60000
        ) as LoginApi.LoginResponse?

        response?.data?.let { mData ->
            val uniUserInfo = UniUserInfo()
            // Stays 0 only when thirdAccounts is empty; the loops below overwrite it.
            uniUserInfo.userType = 0
            uniUserInfo.setUserId(mData.userId)
            uniUserInfo.setPhone(mData.phone)
            uniUserInfo.setEntryUrl(mData.entryUrl)
            uniUserInfo.setEntryUrlV2(mData.entryUrlV2)
            uniUserInfo.setCountry(mData.country)
            uniUserInfo.setEmail(mData.email)
            uniUserInfo.setNickName(mData.nickname)
            uniUserInfo.setAreaCode(mData.areaCode)
            uniUserInfo.setHasPwd(mData.hasPwd)
            uniUserInfo.setTerminalManageAlert(mData.terminalManageAlert)
            uniUserInfo.setTerminalManageState(mData.terminalManageState)
            val userIcon = UniUserInfo.UserIcon()
            userIcon.avatarUrl = mData.avatarUrl
            userIcon.avatarMD5 = mData.avatarMD5
            uniUserInfo.userIcon = userIcon
            // Any type other than Weixin is stored as facebookName with userType 1. With several
            // accounts the last one decides userType, so [Weixin, other] ends with 1.
            for (item in mData.thirdAccounts) {
                if (TextUtils.equals(item.type, UniAccountUniversalInfo.ThirdAccountType.Weixin.type)) {
                    uniUserInfo.weixinName = (item.nickname)
                    uniUserInfo.userType = (2)
                } else {
                    uniUserInfo.facebookName = (item.nickname)
                    uniUserInfo.userType = (1)
                }
            }
            uniUserInfo.role = (mData.role)
            uniUserInfo.setIotEntryUrlV2Host(mData.iotEntryUrlV2Host)
            uniUserInfo.setIotEntryUrlV2Port(mData.iotEntryUrlV2Port)
            uniUserInfo.setIotEntryUrlV2ImouHost(mData.iotEntryUrlV2ImouHost)
            uniUserInfo.setIotEntryUrlV2ImouPort(mData.iotEntryUrlV2ImouPort)
            // This pass also records each account's type. As above, the last entry's values
            // remain.
            for (account in mData.thirdAccounts) {
                if (TextUtils.equals(account.type, UniAccountUniversalInfo.ThirdAccountType.Weixin.type)) {
                    uniUserInfo.weixinName = (account.nickname)
                    uniUserInfo.userType = (2)
                    uniUserInfo.type = (account.type)
                } else {
                    uniUserInfo.facebookName = (account.nickname)
                    uniUserInfo.userType = (1)
                    uniUserInfo.type = (account.type)
                }
            }
            // The MQTT addresses are copied field by field into a new app-side MqttServer object.
            val mqttServer = UniUserInfo.MqttServer()
            mqttServer.sslAddr = mData.mqttServer.sslAddr
            mqttServer.tcpAddr = mData.mqttServer.tcpAddr

            uniUserInfo.mqttServer = mqttServer
            uniUserInfo.mqttAk = (mData.mqttAk)
            uniUserInfo.mqttToken = (mData.mqttToken)

            uniUserInfo.regImouAddr = (mData.regImouAddr)
            uniUserInfo.regImouPorts = (mData.regImouPorts)
            return uniUserInfo
        } ?: let {
            throw BusinessException(9)
        }
    }

    /**
     * Fetches the experience switch and reshapes the reply's data into UserExperienceSwitchInfo.
     */
    @Throws(BusinessException::class)
    fun fetchExperienceSwitch(): UserExperienceSwitchInfo {
        val api = GetUserExperienceSwitch()

        val data = CivilClient.getInstance().requestWithTimeOut(
            api,
            60000
        ).let { data ->
            data as GetUserExperienceSwitch.Response?
            data?.data
        } ?: throw BusinessException(9)

        // The TypeToken supplies the target type for GsonUtils.convert, and the result is cast to
        // that type.
        return GsonUtils.convert(data, object : TypeToken<UserExperienceSwitchInfo>() {}.type) as UserExperienceSwitchInfo
    }
}
