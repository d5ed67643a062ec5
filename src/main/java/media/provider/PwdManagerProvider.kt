/*
 * Gives a route-registered provider whose static helper returns a device key for a device id. An
 * empty or null id returns an empty string at once. Otherwise it creates the shared
 * DevicePasswordManager on first use, takes the "lc_mmkv_pwd" store from it and hands that store,
 * the id, pwdType, random and 8 to CommonUtils.getDevKey.
 */
package media.provider

import android.content.Context
import android.text.TextUtils
import app.cloud.pwd.CommonUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.template.IProvider
import device.password.DevicePasswordManager

@Route(path = "/MediaBizModule/provider/PwdManagerProvider")
class PwdManagerProvider : IProvider {
    /**
     * Needs no setup, so the router's init call has no effect.
     */
    override fun init(context: Context?) {
    }

    companion object {
        /**
         * Java callers can call this directly on PwdManagerProvider.
         */
        @JvmStatic
        fun decryptStoredPassword(devId: String?, random: String?, pwdType: Int?): String {
            if (TextUtils.isEmpty(devId)) {
                return ""
            }

            // 双重检查创建单例
            if (DevicePasswordManager.instance == null) {
                synchronized(DevicePasswordManager::class.java) {
                    // Checking again under the lock means two threads racing past the first check
                    // still create only one manager.
                    if (DevicePasswordManager.instance == null) {
                        DevicePasswordManager.instance = DevicePasswordManager()
                    }
                }
            }
            val manager = DevicePasswordManager.instance!!
            if (TextUtils.isEmpty(devId)) {
                return ""
            }
            // Stored data is read from the "lc_mmkv_pwd" store.
            val store = manager.getMmkvStore("lc_mmkv_pwd")
            // devId is known to be non-empty at this point, so the !! does not throw.
            return CommonUtils.getDevKey(store, devId!!, pwdType, random, 8)
        }
    }
}
