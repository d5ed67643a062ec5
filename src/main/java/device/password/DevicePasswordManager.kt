/*
 * Stores per-device passwords in user-scoped stores, keeping one LcPasswordManager per store name
 * in deviceCache. Every store name comes from userScopedKey, which throws while pushConfig is
 * null, so pushConfig must be set before any read or write. Cloud and device passwords go to both
 * the "lc_mmkv_pwd" and "lc_mmkv_pwd_c" stores. The "lc_mmkv_pwd_dev" store holds a plain
 * in-memory copy of each device password plus a copy made by AppHelpers.encryptAes with
 * pushConfig.message.
 */
package device.password

import app.cloud.pwd.LcPasswordManager
import app.cloud.pwd.CommonUtils
import app.common.KeyUtils
import app.log2.LogCategories
import com.lc.push.handler.impl.MessageDispatchHandler
import java.util.HashMap
import kotlinx.serialization.AppServices
import kotlinx.serialization.AppHelpers

class DevicePasswordManager {
    @JvmField
    val deviceCache = HashMap<String, LcPasswordManager>()

    @JvmField
    var pushConfig: MessageDispatchHandler? = null

    /**
     * A null or empty cloudIv returns "" without touching any store. Otherwise the value comes
     * from CommonUtils.getDevKey using the current user's "lc_mmkv_pwd" store.
     */
    fun encryptValue(cloudIv: String?): String {
        if (android.text.TextUtils.isEmpty(cloudIv)) {
            return ""
        }
        return CommonUtils.getDevKey(getMmkvStore(userScopedKey("lc_mmkv_pwd")), cloudIv!!, null, null, 6)
    }

    /**
     * The memory cache is checked first, and a non-empty value under devId + suffix is returned as
     * is. A missing or empty value falls through to the stored encrypted copy, which is decrypted
     * with pushConfig.message and devId and then cached. An empty password is therefore read and
     * decrypted again on every call.
     */
    fun getDevicePassword(devId: String): String {
        val store = getMmkvStore(userScopedKey("lc_mmkv_pwd_dev")).pwdCache
        val key = devId + KEY_DEVICE_PASSWORD
        val password = store.cache[key]
        return if (!android.text.TextUtils.isEmpty(password)) {
            LogCategories.lcJsonLog.debug("PwdCacheLc,getDevicePassword,from cache,did:$devId")
            password ?: ""
        } else {
            val secretKey = KeyUtils.toStoreKey(devId) + KEY_DEVICE_PASSWORD
            val encrypted = store.getMmkv().getString(secretKey)
            val value = AppHelpers.decryptAes(getInstance().pushConfig?.message ?: "", encrypted, devId)
            store.cache.put(key, value)
            LogCategories.lcJsonLog.debug("PwdCacheLc,getDevicePassword,from db,did:$devId")
            value
        }
    }

    /**
     * Example: base "lc_mmkv_pwd" with user id "42" gives "lc_mmkv_pwd42", so each user id gets
     * its own stores. Throws RuntimeException while pushConfig is null.
     */
    fun userScopedKey(base: String): String {
        pushConfig ?: throw RuntimeException("must be PasswordManager.initialize first")
        LogCategories.frameworkLog.debug("ImouApplication userId:" + AppServices.requireAccountProvider().getUserId())
        val key = base + AppServices.requireAccountProvider().getUserId()
        return key ?: base
    }

    /**
     * Stores are created lazily, once per name, and the same instance is returned for later calls
     * with that name.
     */
    fun getMmkvStore(mmkvName: String): LcPasswordManager {
        return deviceCache.getOrPut(mmkvName) {
            LcPasswordManager(mmkvName)
        }
    }

    fun putPassword(devId: String?, cloudIv: String?) {
        // If either argument is empty, both writes are skipped. Otherwise the same pair is written
        // to both stores.
        if (android.text.TextUtils.isEmpty(devId) || android.text.TextUtils.isEmpty(cloudIv)) return

        getMmkvStore(userScopedKey("lc_mmkv_pwd")).setCloudPwd(devId!!, cloudIv!!)
        getMmkvStore(userScopedKey("lc_mmkv_pwd_c")).setCloudPwd(devId, cloudIv)
    }

    fun updatePassword(devId: String?, devPwd: String?) {
        // Works like putPassword, but uses setDevPwd on the same two stores.
        if (android.text.TextUtils.isEmpty(devId) || android.text.TextUtils.isEmpty(devPwd)) return
        getMmkvStore(userScopedKey("lc_mmkv_pwd")).setDevPwd(devId!!, devPwd!!)
        getMmkvStore(userScopedKey("lc_mmkv_pwd_c")).setDevPwd(devId!!, devPwd!!)
    }

    /**
     * The cache keeps the plain value under the raw devId. The encrypted value is written under
     * KeyUtils.toStoreKey(devId) plus the suffix.
     */
    fun setDevicePassword(devId: String, password: String?) {
        val store = getMmkvStore(userScopedKey("lc_mmkv_pwd_dev")).pwdCache
        LogCategories.lcJsonLog.debug("PwdCacheLc,setDevicePassword,did:$devId")
        val key = devId + KEY_DEVICE_PASSWORD
        // A null password is cached as "", but it is passed to encryptAes as null.
        store.cache.put(key, password ?: "")
        val secretKey = KeyUtils.toStoreKey(devId) + KEY_DEVICE_PASSWORD
        val value = AppHelpers.encryptAes(getInstance().pushConfig?.message ?: "", password, devId)
        store.getMmkv().putString(secretKey, value)
    }

    companion object {
        private const val KEY_DEVICE_PASSWORD = "KEY_DEVICE_PASSWORD"

        @JvmField
        var instance: DevicePasswordManager? = null

        /**
         * Double-checked locking, so that concurrent first calls create only one manager.
         */
        fun getInstance(): DevicePasswordManager {
            if (instance == null) {
                synchronized(DevicePasswordManager::class.java) {
                    if (instance == null) {
                        instance = DevicePasswordManager()
                    }
                }
            }
            return instance!!
        }
    }
}
