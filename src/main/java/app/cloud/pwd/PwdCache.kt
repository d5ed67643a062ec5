/*
 * Resolves passwords by device id, checking a HashMap memory cache first and then an MMKV store,
 * opened lazily under the name given to the constructor. Cloud and device passwords are decrypted
 * with AppHelpers.decryptAes before caching, using the DevicePasswordManager push config message
 * and the did; the cloud list password is cached as stored. Memory keys are the did plus a suffix,
 * while store keys first pass the did through KeyUtils.toStoreKey.
 */
package app.cloud.pwd

import android.text.TextUtils
import android.mobilecommon.jjevent.bean.TransitionInterpolator

import kotlin.Lazy

import kotlinx.serialization.AppHelpers

import app.core.MmkvCache
import device.password.DevicePasswordManager
import app.common.KeyUtils
import app.log2.LogCategories

/**
 * 设备密码缓存：内存缓存未命中时从 MMKV 读取
 */
class PwdCache constructor(name: String = "lc_mmkv_pwd") {
    @JvmField
    val mmkvLazy: Lazy<MmkvCache> = lazy {
        MmkvCache.getInstance(name)
    }

    /**
     * 内存缓存（key: did + 业务key）
     */
    @JvmField
    val cache: HashMap<String, String> = HashMap()

    /**
     * 获取云端列表密码（不解密）
     */
    fun getCloudListPwd(did: String): String {
        // The memory key uses the raw did, while the stored key goes through KeyUtils.toStoreKey, so
        // the two keys differ.
        val uniqueCacheKey = did + "KEY_CLOUD_LIST_PWD"
        val memCache = cache
        val memCachePwd = memCache[uniqueCacheKey]
        if (!TextUtils.isEmpty(memCachePwd)) {
            LogCategories.lcJsonLog.debug("PwdCacheLc,getCloudListPwd,from cache,did:" + did)
            return memCachePwd ?: ""
        }
        val storeKey = TransitionInterpolator.concat(KeyUtils.toStoreKey(did), "KEY_CLOUD_LIST_PWD")
        val storedPwd = getMmkv().getString(storeKey)
        memCache[uniqueCacheKey] = storedPwd
        LogCategories.lcJsonLog.debug("PwdCacheLc,getCloudListPwd,from db,did:" + did)
        return storedPwd!!
    }

    /**
     * 获取云端密码（解密后缓存）
     */
    fun getCloudPwd(did: String): String {
        val uniqueCacheKey = did + "KEY_CLOUD_PWD"
        val memCachePwd = cache[uniqueCacheKey]
        if (!TextUtils.isEmpty(memCachePwd)) {
            LogCategories.lcJsonLog.debug("PwdCacheLc,getCloudPwd,from cache,did:" + did)
            return memCachePwd ?: ""
        }
        val storeKey = TransitionInterpolator.concat(KeyUtils.toStoreKey(did), "KEY_CLOUD_PWD")
        val encryptPwd = getMmkv().getString(storeKey)
        // The manager singleton is created on first use with double-checked locking. A null push
        // config passes an empty first argument to decryptAes.
        if (DevicePasswordManager.instance == null) {
            synchronized(DevicePasswordManager::class.java) {
                if (DevicePasswordManager.instance == null) {
                    DevicePasswordManager.instance = DevicePasswordManager()
                }
            }
        }
        val manager = DevicePasswordManager.instance!!
        val pushConfig = manager.pushConfig
        val decryptPwd = AppHelpers.decryptAes(if (pushConfig != null) pushConfig.message else "", encryptPwd, did)
        cache[uniqueCacheKey] = decryptPwd
        LogCategories.lcJsonLog.debug("PwdCacheLc,getCloudPwd,from db,did:" + did)
        return decryptPwd
    }

    /**
     * 获取设备密码（解密后缓存）
     */
    fun getDevPwd(did: String): String {
        // Same flow as getCloudPwd, under the KEY_DEV_PWD suffix.
        val uniqueCacheKey = did + "KEY_DEV_PWD"
        val memCachePwd = cache[uniqueCacheKey]
        if (!TextUtils.isEmpty(memCachePwd)) {
            LogCategories.lcJsonLog.debug("PwdCacheLc,getDevPwd,from cache,did:" + did)
            return memCachePwd ?: ""
        }
        val storeKey = TransitionInterpolator.concat(KeyUtils.toStoreKey(did), "KEY_DEV_PWD")
        val encryptPwd = getMmkv().getString(storeKey)
        if (DevicePasswordManager.instance == null) {
            synchronized(DevicePasswordManager::class.java) {
                if (DevicePasswordManager.instance == null) {
                    DevicePasswordManager.instance = DevicePasswordManager()
                }
            }
        }
        val manager = DevicePasswordManager.instance!!
        val pushConfig = manager.pushConfig
        val decryptPwd = AppHelpers.decryptAes(if (pushConfig != null) pushConfig.message else "", encryptPwd, did)
        cache[uniqueCacheKey] = decryptPwd
        LogCategories.lcJsonLog.debug("PwdCacheLc,getDevPwd,from db,did:" + did)
        return decryptPwd
    }

    /**
     * 获取MMKV实例
     */
    fun getMmkv(): MmkvCache = mmkvLazy.value
}
