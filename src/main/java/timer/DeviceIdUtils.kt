/*
 * Returns the device's Android ID, cached in the "dh_data" store, or an empty string while the
 * declare-tip flag is set.
 */
package timer

import android.provider.Settings
import android.text.TextUtils
import app.AppContext
import app.core.MmkvCache
import app.log2.LogCategories

object DeviceIdUtils {
    /**
     * 获取AndroidId
     */
    fun getAndroidId(): String {
        var androidId: String? = ""
        val isNeedTips =
            MmkvCache.getInstance("dh_data").getBoolean("IS_NEED_DECLARE_TIP", true)
        // The flag defaults to true, so nothing is read until it is stored as false.
        if (isNeedTips) {
            return androidId ?: ""
        }

        val kv = MmkvCache.getInstance("dh_data").store
        androidId = kv.getString("ANDROID_ID", "")

        // The system setting is queried only on a cache miss; a failure is logged and leaves the
        // ID empty.
        if (TextUtils.isEmpty(androidId)) {
            try {
                androidId = Settings.Secure.getString(
                    AppContext.application.contentResolver,
                    Settings.System.ANDROID_ID
                ) ?: ""
            } catch (e: Exception) {
                LogCategories.frameworkLog.debug("androidId get fail")
            }
            LogCategories.frameworkLog.debug("androidId:$androidId")
            // Empty results are not cached, so the next call queries again.
            if (!TextUtils.isEmpty(androidId)) {
                MmkvCache.getInstance("dh_data").putString("ANDROID_ID", androidId)
            }
        }
        androidId = androidId ?: ""

        LogCategories.frameworkLog.debug("AndroidID:$androidId")
        return androidId
    }

}
