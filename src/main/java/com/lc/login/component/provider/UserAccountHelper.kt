/*
 * Keeps the current user's profile in memory and in the "dh_data" MMKV store, and drives login.
 * Login sets signing credentials on NetworkManager, the civil client and CivilClientUtil, logs in
 * through AppServices, fetches the profile, and saves the login name with its AES-encrypted token.
 * After every attempt, successful or not, it refreshes server config. When a saved password exists
 * it also refreshes the canary value, message flag, per-user report settings, device TTID and
 * entry host. The companion holds the stored-credential helpers, and setupEntryHost reads back the
 * host that login writes under "HOST_HELP_V2".
 */
package com.lc.login.component.provider

import android.text.TextUtils
import app.config2.AppConfigHolder
import app.core.MmkvCache
import app.download.callback.LiveDownloadCallback
import app.http.impl.NetworkManager
import app.mqtt.factory.MqttClientFactory
import app.util.AesCipher
import app.util.Logger
import app.util.StringUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.dh.user.data.UniAccountUniversalInfo
import com.dh.user.data.UniUserInfo
import com.telberen.client.api.user.info.GetUserCanaryInfo
import com.telberen.client.api.user.info.GetUserInfo
import com.lc.stl.exception.BusinessException
import http.civil.CivilClient
import http.civil.CivilClientUtil
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import kotlinx.serialization.AppServices
import kotlinx.serialization.AppHelpers
import provider2.RefreshableProvider
import timer.DeviceIdUtils

/**
 * Holds the logged-in user's data and the saved login credentials.
 */
class UserAccountHelper {

    /**
     * In-memory copy of the profile, null until loadUserInfo or saveUserInfo fills it; once it is
     * set, loadUserInfo no longer reads the store.
     */
    @JvmField
    var userInfo: UniUserInfo? = null

    /**
     * Returns the cached profile, else the stored "USER_DATA" object, else a new empty
     * UniUserInfo, and caches whichever it picks, so the result is never null.
     */
    fun loadUserInfo(): UniUserInfo {
        if (userInfo != null) {
            return userInfo!!
        }
        val storedInfo = MmkvCache.getInstance("dh_data").getObject(UniUserInfo(), "USER_DATA")
        userInfo = if (storedInfo is UniUserInfo) {
            storedInfo
        } else {
            UniUserInfo()
        }
        return userInfo!!
    }

    /**
     * Ignores null. Copies the previous avatar MD5 onto the new icon as lastMD5, so after a save
     * lastMD5 holds the old avatar and avatarMD5 the new one. It then adds the stored pre-country
     * and replaces both the cache and "USER_DATA".
     */
    fun saveUserInfo(info: UniUserInfo?) {
        if (info == null) return
        var lastMD5 = ""
        if (userInfo?.userIcon != null) {
            lastMD5 = userInfo!!.userIcon.avatarMD5
        }
        if (info.userIcon != null) {
            val iconBeen = info.userIcon
            iconBeen.lastMD5 = lastMD5
            info.userIcon = iconBeen
        }
        info.preCountry = MmkvCache.getInstance("dh_data").store.getString("user_pre_country", "")
        userInfo = info
        MmkvCache.getInstance("dh_data").putObject(userInfo!!, "USER_DATA")
    }

    /**
     * Logs in and returns the fetched profile. With isPlainAccount the username and password are
     * first exchanged for a login name, token and session; otherwise they are used directly as
     * account and token. The finally block runs on success and failure alike, and an exception
     * thrown there replaces the one in flight.
     */
    @Throws(BusinessException::class)
    fun login(username: String, password: String, latitude: Double, longitude: Double, isPlainAccount: Boolean, isPlainPassword: Boolean, isNewUser: Boolean): UniUserInfo {

        // 重置用户数据
        var userInfo = UniUserInfo()

        // Resets the user-agent fields, putting in this device's Android id and keeping every
        // other current value.
        LiveDownloadCallback.setUaInfo(
            LiveDownloadCallback.uaExtInfo,
            LiveDownloadCallback.uaAppName,
            LiveDownloadCallback.uaOsVersion,
            LiveDownloadCallback.uaDeviceId,
            LiveDownloadCallback.uaToken,
            DeviceIdUtils.getAndroidId(),
            LiveDownloadCallback.uaLanguage,
            LiveDownloadCallback.uaExtTag,
            LiveDownloadCallback.uaSdkVersion,
            LiveDownloadCallback.uaExtValue,
            LiveDownloadCallback.uaChannel,
            LiveDownloadCallback.uaTimeZone
        )

        var account = username
        var token = password
        try {
            userInfo.setNewUser(isNewUser)
            if (isPlainAccount) {
                // Kotlin's "\\" is one backslash, so alice becomes account\alice, and this first
                // request signs with that name and the lowercase MD5 of the password.
                val realName = "account\\$username"
                val md5Password = StringUtil.md5Lower(password)
                setAuthentication(realName, md5Password)
                // 获取用户名 sessionId token
                val loginUserInfo = LoginInfoProvider.fetchLoginInfo(latitude, longitude)

                // Stores the real-name pair without the prefix, so account\alice is saved as
                // alice, with the MD5 encrypted under that name.
                saveRealNameCredentials(realName.replace("account\\", ""), md5Password)
                val loginName = loginUserInfo.username
                // From here the login name and token from the reply replace the typed credentials:
                // a login name of bob gives the account token/bob.
                account = "token/$loginName"
                token = loginUserInfo.token
                val sessionId = loginUserInfo.sessionId
                // The session is both persisted and applied to NetworkManager and the civil
                // client.
                MmkvCache.getInstance("dh_data").putString("USER_SESSIONID", sessionId)
                setSessionId(loginUserInfo.sessionId)
            }


            // Signs later requests with the final pair; setAuthentication turns token/bob into
            // uuid\bob for CivilClientUtil.
            setAuthentication(account, token)

            AppServices.loginWithCredentials(account, token)

            // ZONE_OFFSET is in milliseconds, so UTC+8 gives 28800000 / 1000 = 28800 seconds.
            userInfo = LoginInfoProvider.fetchUserInfo(Calendar.getInstance(Locale.getDefault()).get(Calendar.ZONE_OFFSET) / 1000)
            saveUserInfo(userInfo)
            // The reply names the MQTT broker: the main connection, made before it, connects now.
            MqttClientFactory.getClient("")?.connect()

            // Saved only after the profile fetch succeeds; a password saved by an earlier login
            // also satisfies hasSavedPassword below.
            saveCredentials(account, token)

            // 处理登陆成功后的终端管理相关
            if (userInfo.isTerminalManageAlert() && !userInfo.isTerminalManageState()) {
                TextUtils.isEmpty(userInfo.getPhone())
            }
        } catch (e: Throwable) {
            // Only a BusinessException resets signing to the app key pair, and only when the
            // password was not plain; every Throwable is rethrown unchanged.
            if (e is BusinessException) {
                if (!isPlainPassword) {
                    authWithAk()
                }
            }
            throw e
        } finally {
            try {
                // Config update failures are printed and swallowed so the steps below still run.
                AppServices.updateServerConfig()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Gated on any stored encrypted password, not on whether this call succeeded.
            if (hasSavedPassword()) {
                fetchUserCanary()
                clearMessageFlag()

                val uploadInfo = LoginInfoProvider.fetchExperienceSwitch()
                // Reporting is on only when logReportEnable equals "true", ignoring case; a null
                // reply or field gives false.
                val isReportEnabled = uploadInfo?.logReportEnable?.equals("true", true) ?: false
                setSensorsDataEnabled(isReportEnabled)

                // With no reply the upload count defaults to "15".
                setSensorsDataUploadNum(if (uploadInfo == null) 15.toString() else uploadInfo.uploadLogNum)

                try {
                    // A null reply or a non-numeric interval throws here, is printed, and leaves
                    // the stored interval as it was.
                    uploadInfo!!.uploadLogInterval?.toLong()?.let {
                        setSensorsDataUploadInterval(it)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Created only once: a random UUID with its dashes removed gives a 32-character
                // hex id that later logins keep.
                if (TextUtils.isEmpty(MmkvCache.getInstance("dh_data").getString("DEVICE_TTID"))) {
                    val uuid = UUID.randomUUID().toString()
                    Logger.debug("UUID", "LC_UUID==$uuid")
                    val ttid = uuid.replace("-".toRegex(), "")
                    MmkvCache.getInstance("dh_data").putString("DEVICE_TTID", ttid)
                }

                var url = userInfo.entryUrlV2
                if (!TextUtils.isEmpty(url)) {
                    url = StringUtil.normalizeAddress(url)
                    val host = userInfo.getEntryUrlV2().replace("http://", "").replace("https://", "")
                    Logger.debug("host110664---", "setHost:$host   proType:${if (host.endsWith(":443")) 1 else 0}")
                    MmkvCache.getInstance("dh_data").putString("HOST_HELP_V2", host)
                }
                if (TextUtils.isEmpty(url)) {
                    url = AppConfigHolder.instance.getEntryServerUrl()
                }
            }
        }
        return userInfo
    }

    /**
     * Stores the canary under USER_CANARY-<userId> of the cached profile, with a 60 s timeout. A
     * null response or null data throws BusinessException(9).
     */
    @Throws(BusinessException::class)
    fun fetchUserCanary() {
        val info = GetUserCanaryInfo()
        val result = CivilClient.getInstance().requestWithTimeOut(info, 60 * 1000) as GetUserCanaryInfo.Response?
        val body = result?.data
        if (body != null) {
            val canary = body.canary
            Logger.debug(TAG, "getUserCanaryInfo: $canary")
            val uuid = loadUserInfo().userId
            val userKey = "USER_CANARY-$uuid"
            MmkvCache.getInstance("dh_data").store.putInt(userKey, canary)
        } else {
            throw BusinessException(9)
        }
    }

    /**
     * Builds a fresh profile from GetUserInfo with a 60 s timeout, saves it through saveUserInfo
     * and returns the cache, which then holds that same object. A null response or null data
     * throws BusinessException(9).
     */
    @Throws(BusinessException::class)
    fun fetchUserInfo(): UniUserInfo {
        val getUserInfo = GetUserInfo()
        val response = CivilClient.getInstance().requestWithTimeOut(getUserInfo, 60 * 1000) as GetUserInfo.Response?
        if (response == null || response.data == null) {
            throw BusinessException(9)
        }

        val userInfo = UniUserInfo()
        userInfo.setUserId(response.data.userId)
        userInfo.setPhone(response.data.phone)
        userInfo.setCountry(response.data.country)
        userInfo.setEmail(response.data.email)
        userInfo.setNickName(response.data.nickname)
        userInfo.setCityCode(response.data.geoArea.cityCode)
        userInfo.setCityName(response.data.geoArea.cityName)
        userInfo.setProvinceName(response.data.geoArea.provinceName)
        userInfo.setProvinceCode(response.data.geoArea.provinceCode)
        userInfo.setGender(response.data.gender)
        userInfo.setTerminalManageState(response.data.terminalManageState)

        var birthday = response.data.birthday
        if (!TextUtils.isEmpty(birthday)) {
            // Drops the last three characters, so "abcdefgh" becomes "abcde"; a non-empty value
            // shorter than three characters makes substring throw.
            birthday = birthday.substring(0, birthday.length - 3)
        }
        userInfo.setBirthday(birthday)

        val icon = UniUserInfo.UserIcon()
        icon.avatarUrl = response.data.avatarUrl
        icon.avatarMD5 = response.data.avatarMD5
        userInfo.setUserIcon(icon)

        // Weixin-type accounts set the Weixin name and every other type sets the Facebook name;
        // when a type repeats, the last entry wins.
        for (third in response.data.thirdAccounts) {
            if (TextUtils.equals(third.type, UniAccountUniversalInfo.ThirdAccountType.Weixin.type)) {
                userInfo.setWeixinName(third.nickname)
            } else {
                userInfo.setFacebookName(third.nickname)
            }
        }

        userInfo.role = response.data.role
        userInfo.isHasPwd = response.data.hasPwd


        // Entry URLs and the set-password valid code are copied from the cached profile so this
        // refresh keeps them; with no cache they keep UniUserInfo's defaults.
        val current = this.userInfo
        if (current != null) {
            userInfo.entryUrl = current.getEntryUrl()
            userInfo.entryUrlV2 = current.getEntryUrlV2()
            userInfo.setSetPasswordValidCode(this.userInfo?.getSetPasswordValidCode())
        }


        saveUserInfo(userInfo)
        return loadUserInfo()
    }

    companion object {
        val TAG = "LC_business_usermodule_" + UserAccountHelper::class.java.simpleName

        @Volatile
        @JvmField
        var instance: UserAccountHelper? = null

        val savedUserName: String
            get() {
                val value: String = MmkvCache.getInstance("dh_data").getString("USER_NAME_HELP")
                return value
            }

        /**
         * Decrypts USER_PSW_HELP with the saved name as key; it is empty when either the name or
         * the cipher text is empty.
         */
        val savedPassword: String
            get() {
                val userName = savedUserName
                if (!TextUtils.isEmpty(userName)) {
                    val encryptPsw = MmkvCache.getInstance("dh_data").getString("USER_PSW_HELP")
                    if (!TextUtils.isEmpty(encryptPsw)) {
                        return AesCipher.decrypt(encryptPsw, userName).toString()
                    }
                }
                return ""
            }

        /**
         * Runs once per user id: the first call refreshes the message provider and then sets the
         * flag, and later calls do nothing.
         */
        fun clearMessageFlag() {
            val key = "CLEAR_MESSAGE_FLAG" + AppServices.requireAccountProvider().getUserId()
            val hadClearMessage = MmkvCache.getInstance("dh_data").getBoolean(key, false)
            if (!hadClearMessage) {
                (ARouter.getInstance().build("/BasePlay/provider/PlayMessageProvider").navigation() as RefreshableProvider).refresh()
                MmkvCache.getInstance("dh_data").putBoolean(key, true)
            }
        }

        /**
         * Falls back to signing with the app's configured ak/sk pair.
         */
        fun authWithAk() {
            val ak = AppConfigHolder.instance.config.ak
            val sk = AppConfigHolder.instance.config.sk
            setAuthentication(ak, sk)
        }

        /**
         * Applies the configured key pair with the same prefix rewriting as setAuthentication:
         * token/x becomes uuid\x and default/x becomes default\x. It then applies the host saved
         * by login or, when none is saved, the configured entry URL.
         */
        fun setupEntryHost() {
            val ak = AppConfigHolder.instance.config.ak
            val sk = AppConfigHolder.instance.config.sk
            var tempak: String? = ak
            if (ak.startsWith("token/")) {
                tempak = ak.replace("token/", "")
                tempak = "uuid\\$tempak"
            } else if (ak.startsWith("default/")) {
                tempak = ak.replace("default/", "")
                tempak = "default\\$tempak"
            }
            CivilClientUtil.setAuthCredentials(tempak, sk)
            var host = MmkvCache.getInstance("dh_data").getString("HOST_HELP_V2")
            if (TextUtils.isEmpty(host)) {
                host = AppConfigHolder.instance.getEntryServerUrl()
            }
            val proType = if (host.endsWith(":443")) 1 else 0
            CivilClientUtil.setHostAndPort(host, proType)
        }

        /** A user counts as logged in while both saved credentials are present. */
        fun hasLoginUser(): Boolean {
            return !TextUtils.isEmpty(savedUserName) && hasSavedPassword()
        }

        /** The saved login name, "token/<name>" after a login. */
        fun loadTokenKey(): String {
            return savedUserName
        }

        /** The saved token of the login name. */
        fun loadUserKey(): String {
            return savedPassword
        }

        /** Forgets the session of the logged-out user. */
        fun clearSession() {
            MmkvCache.getInstance("dh_data").putString("USER_SESSIONID", "")
            setSessionId("")
        }

        /**
         * Checks only that cipher text exists; the saved name is not checked here.
         */
        fun hasSavedPassword(): Boolean {
            val pass = MmkvCache.getInstance("dh_data").getString("USER_PSW_HELP")
            return !TextUtils.isEmpty(pass)
        }

        /**
         * The token is AES-encrypted with the name as key, so savedPassword can decrypt it only
         * with this same name.
         */
        fun saveCredentials(name: String, psw: String) {
            MmkvCache.getInstance("dh_data").putString("USER_NAME_HELP", name)
            val encryptPsw = AesCipher.encrypt(psw, name)
            MmkvCache.getInstance("dh_data").putString("USER_PSW_HELP", encryptPsw!!)
        }

        fun saveRealNameCredentials(name: String, psw: String) {
            MmkvCache.getInstance("dh_data").putString("USER_REAL_NAME_HELP", name)
            val encryptPsw = AesCipher.encrypt(psw, name)
            MmkvCache.getInstance("dh_data").putString("USER_REAL_PSW_HELP", encryptPsw!!)
        }

        /**
         * NetworkManager is set first, and a failure on the civil client is swallowed.
         */
        fun setSessionId(sessionId: String?) {
            NetworkManager.getInstance().sessionId = sessionId
            try {
                AppHelpers.getCivilClient(false)?.setSessionId(sessionId)
            } catch (e: Exception) {
            }

        }

        /**
         * Sets the pair on NetworkManager, the civil client and CivilClientUtil, and only the last
         * gets a rewritten name. When the name equals the configured ak, every slash becomes a
         * backslash and the prefix rules no longer match. Otherwise token/bob gives uuid\bob and
         * default/x gives default\x.
         */
        fun setAuthentication(username: String, password: String?) {
            NetworkManager.getInstance().signUsername = NetworkManager.resolveKey(username)
            NetworkManager.getInstance().signSecret = password
            try {
                (AppHelpers.getCivilClient(false) as CivilClient).setAuthWithMd5(username, password)
            } catch (e: Exception) {
            }

            var temp = username
            if (TextUtils.equals(temp, AppConfigHolder.instance.config.ak)) {
                temp = temp.replace("/", "\\")
            }
            if (temp.startsWith("token/")) {
                temp = temp.replace("token/", "")
                temp = "uuid\\$temp"
            } else if (temp.startsWith("default/")) {
                temp = temp.replace("default/", "")
                temp = "default\\$temp"
            }
            CivilClientUtil.setAuthCredentials(temp, password)
        }

        /**
         * The three report settings are stored per user, keyed by the account provider's user id
         * followed by a fixed suffix.
         */
        fun setSensorsDataEnabled(isEnabled: Boolean) {
            MmkvCache.getInstance("dh_data").putBoolean(AppServices.requireAccountProvider().getUserId().toString() + "SENSORS_DATA_ENABLE", isEnabled)
        }

        fun setSensorsDataUploadInterval(interval: Long) {
            MmkvCache.getInstance("dh_data").putLong(interval, AppServices.requireAccountProvider().getUserId().toString() + "SENSORS_DATA_UPLOAD_INTERVAL")
        }

        fun setSensorsDataUploadNum(num: String?) {
            MmkvCache.getInstance("dh_data").putString(AppServices.requireAccountProvider().getUserId().toString() + "SENSORS_DATA_UPLOAD_NUM", num!!)
        }
    }
}
