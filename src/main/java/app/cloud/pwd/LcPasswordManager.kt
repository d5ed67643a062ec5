/*
 * Resolves the key that opens a device's cloud recordings, and stores the cloud and device
 * passwords that this lookup reads. getCloudKey takes one of two paths. With no encryptSecret, it
 * returns the first non-empty value from the cached cloud password, then the cached device
 * password, then a decrypted tcm key, and falls back to did. With an encryptSecret, it returns the
 * first candidate that LCSDK_Crypter.verifyEncryptInfo accepts: saved cloud passwords, then the
 * tcm key, then did. The setters write the plain value into PwdCache's in-memory map and an
 * AES-encrypted copy into its MMKV store; both lazy properties use the one PwdCache built from
 * mmkvId.
 */
package app.cloud.pwd

import android.text.TextUtils
import app.common.KeyUtils
import app.log2.LogCategories
import com.lorreno.lcsdk.LCSDK_Crypter
import kotlinx.serialization.AppHelpers
import device.password.DevicePasswordManager

/**
 *云存储相关，密码管理
 */
class LcPasswordManager(mmkvId: String) {
    /**
     * Built from pwdCache, so the first access to cloudList also creates pwdCache; getCloudKey
     * reads the comma-separated saved list through cloudList.pwdCache.
     */
    val cloudList by lazy { CloudListPwdSaver(pwdCache) }
    val pwdCache by lazy { PwdCache(mmkvId) }

    /**
     * Callers that pass no id use the "lc_mmkv_pwd" store.
     */
    constructor() : this("lc_mmkv_pwd")

    fun getCloudKey(
        did: String,
        encryptMode: Int?, encryptSecret: String?,
        tcmDevKey: String?, isTcmDev: Boolean?
    ): String {
        val logger = LogCategories.lcJsonLog
        // A null secret is treated like an empty one, so both take the cache-lookup path below.
        var pwd = encryptSecret ?: ""
        if (TextUtils.isEmpty(pwd)) {
            logger.debug("PwdInterManagerLc,getCloudKey by encryptMode,encryptMode:$encryptMode")
            // Only encryptMode exactly 0 skips every stored password and returns did; null or any
            // other value, for example 1, goes through the cloud, device and tcm chain.
            if (encryptMode == null || encryptMode != 0) {
                //用云存储的密码去打开录像
                pwd = pwdCache.getCloudPwd(did)
                if (TextUtils.isEmpty(pwd)) {
                    pwd = pwdCache.getDevPwd(did)
                    if (TextUtils.isEmpty(pwd)) {
                        // isTcmDev is nullable, so only true enters here; null and false fall
                        // through to returning did.
                        if (isTcmDev == true) {
                            if (TextUtils.isEmpty(tcmDevKey)) {
                                logger.debug("PwdInterManagerLc,getCloudKey,encryptMode:$encryptMode,is tcm,return did:$did")
                                return did
                            }
                            // The key is decrypted with the push config message, or an empty
                            // message when there is no config, and with did. It is returned
                            // unchecked, since this path has no secret to verify it against.
                            pwd = AppHelpers.decryptAes(
                                DevicePasswordManager.getInstance().pushConfig?.message ?: "",
                                tcmDevKey, did
                            )
                            logger.debug("PwdInterManagerLc,getCloudKey,encryptMode:$encryptMode,is tcm,return devicePassword")
                            return pwd
                        }
                        logger.debug("PwdInterManagerLc,getCloudKey,encryptMode:$encryptMode,is not tcm,return did:$did")
                        return did
                    } else {
                        logger.debug("PwdInterManagerLc,getCloudKey,encryptMode:$encryptMode,return devPwd")
                        return pwd
                    }
                } else {
                    logger.debug("PwdInterManagerLc,getCloudKey,encryptMode:$encryptMode,return cloudPwd")
                    return pwd
                }
            } else {
                logger.debug("PwdInterManagerLc,getCloudKey,encryptMode:$encryptMode,return did:$did")
                return did
            }
        }
        //用加密在密码去打开录像
        else {
            logger.debug("PwdInterManagerLc,getCloudKey by encryptSecret")
            // pwd still holds encryptSecret here; it is cleared because the steps below treat an
            // empty pwd as "no key found yet".
            pwd = ""
            // 逐个尝试保存的云存储密码
            val cloudPwds = ArrayList<String>()
            // An empty stored list splits into one empty item, so the loop still runs once.
            cloudPwds.addAll(cloudList.pwdCache.getCloudListPwd(did).split(","))
            for (item in cloudPwds) {
                val key = AppHelpers.decryptAes(
                    DevicePasswordManager.getInstance().pushConfig?.message,
                    item, did
                )
                // The first item whose decrypted key verifies wins, and later items are not tried.
                if (LCSDK_Crypter.verifyEncryptInfo(did, key, encryptSecret)) {
                    logger.debug("CloudListManagerLc,getCloudList,key found")
                    pwd = key
                    break
                }
            }
            // The tcm key is tried only when no saved cloud password verified.
            if (TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(tcmDevKey)) {
                //老秘钥打不开用老tcm秘钥尝试
                val key = AppHelpers.decryptAes(
                    DevicePasswordManager.getInstance().pushConfig?.message,
                    tcmDevKey, did
                )
                if (LCSDK_Crypter.verifyEncryptInfo(did, key, encryptSecret)) {
                    pwd = key
                }
            }
            // 秘钥打不开，尝试用设备ID打开
            if (TextUtils.isEmpty(pwd) && LCSDK_Crypter.verifyEncryptInfo(did, did, encryptSecret)) {
                pwd = did
            }
            logger.debug("CloudListManagerLc,getCloudList,pwd found:${!TextUtils.isEmpty(pwd)}")
            if (TextUtils.isEmpty(pwd)) {
                pwd = ""
            }

            if (TextUtils.isEmpty(pwd)) {
                // When nothing verified, the cached device password is returned without being
                // checked against the secret.
                val devPwd = pwdCache.getDevPwd(did)
                if (TextUtils.isEmpty(devPwd)) {
                    logger.debug("PwdInterManagerLc,getCloudKey by encryptSecret,return pwd is null")
                    return ""
                }
                logger.debug("PwdInterManagerLc,getCloudKey by encryptSecret,return devPwd")
                return devPwd
            }
            logger.debug("PwdInterManagerLc,getCloudKey by encryptSecret,return cloudPwd")
            return pwd
        }
    }

    fun setCloudPwd(did: String, pwd: String) {
        val cache = pwdCache
        LogCategories.lcJsonLog.debug("PwdCacheLc,setCloudPwd,did:$did")
        // The memory entry is keyed by the raw did plus suffix, while the persisted entry below
        // uses KeyUtils.toStoreKey(did) plus the same suffix.
        cache.cache.put(did + "KEY_CLOUD_PWD", pwd)
        val storeKey = KeyUtils.toStoreKey(did) + "KEY_CLOUD_PWD"
        // Encrypted with the same push config message and did arguments that getCloudKey passes to
        // decryptAes.
        val encrypted = AppHelpers.encryptAes(
            DevicePasswordManager.getInstance().pushConfig?.message ?: "",
            pwd, did
        )
        cache.getMmkv().putString(storeKey, encrypted)
        // Also handed to cloudList.saveCloudPwd; setDevPwd has no matching step.
        cloudList.saveCloudPwd(did, pwd)
    }

    /**
     * Mirrors setCloudPwd under the KEY_DEV_PWD suffix, which is the value getCloudKey falls back
     * to.
     */
    fun setDevPwd(did: String, pwd: String) {
        val cache = pwdCache
        LogCategories.lcJsonLog.debug("PwdCacheLc,setDevPwd,did:$did")
        cache.cache.put(did + "KEY_DEV_PWD", pwd)
        val storeKey = KeyUtils.toStoreKey(did) + "KEY_DEV_PWD"
        val encrypted = AppHelpers.encryptAes(
            DevicePasswordManager.getInstance().pushConfig?.message ?: "",
            pwd, did
        )
        cache.getMmkv().putString(storeKey, encrypted)
    }
}
