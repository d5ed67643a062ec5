/*
 * Keeps a comma-separated list of encrypted passwords for each device id. saveCloudPwd encrypts
 * the password and appends it only when it is not already in the list. It then writes the list to
 * pwdCache's memory cache and to the store from getMmkv().
 */
package app.cloud.pwd

import android.text.TextUtils
import device.password.DevicePasswordManager
import kotlinx.serialization.AppHelpers
import app.log2.LogCategories
import app.common.KeyUtils

/**
 * 保存云列表密码
 */
class CloudListPwdSaver(val pwdCache: PwdCache) {

    fun saveCloudPwd(did: String, pwd : String) {
        var keyList: String = pwdCache.getCloudListPwd(did)
        // The second null check inside the lock stops a thread that waited on the lock from
        // replacing an instance that another thread just created.
        if (DevicePasswordManager.instance == null) {
            synchronized(DevicePasswordManager::class.java) {
                if (DevicePasswordManager.instance == null) {
                    DevicePasswordManager.instance = DevicePasswordManager()
                }
            }
        }
        val instance: DevicePasswordManager = DevicePasswordManager.instance!!
        val encrypt: String = AppHelpers.encryptAes(
            instance.pushConfig?.message ?: "",
            pwd,
            did
        )
        // Every entry ends with a comma, so "a," plus "b" gives "a,b,". If the entry is already
        // present, the list is left as it is but is still written back below.
        if (TextUtils.isEmpty(keyList)) {
            keyList = encrypt + ","
            LogCategories.lcJsonLog.debug("CloudListManagerLc,init")
        } else if (!Regex(",").split(keyList, 0)
                .contains(encrypt)
        ) {
            keyList = keyList + encrypt + ","
            LogCategories.lcJsonLog.debug("CloudListManagerLc,append")
        }
        LogCategories.lcJsonLog.debug("PwdCacheLc,setCloudListPwd,did:" + did)
        // The memory key uses the raw did, while the persistent key goes through
        // KeyUtils.toStoreKey.
        val key = did + "KEY_CLOUD_LIST_PWD"
        keyList.let {
            pwdCache.cache.put(key, it)
            val storeKey =
                KeyUtils.toStoreKey(did) + "KEY_CLOUD_LIST_PWD"
            pwdCache.getMmkv().putString(storeKey, keyList)
        }
    }
}
