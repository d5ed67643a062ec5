package account

import android.text.TextUtils
import app.device2.BindDeviceInfo2

/**
 * What the account knows about its devices' bindings.
 */
object AccountRepository {

    /**
     * A device is reached through another one (it is "foreign" to the stream) when its binding names a
     * device other than deviceSn.
     */
    @JvmStatic
    fun isForeignDevice(bindDeviceInfo: BindDeviceInfo2?, deviceSn: String?): Boolean {
        val bindDid = bindDeviceInfo?.bindDid
        return !TextUtils.isEmpty(bindDid) && bindDid != deviceSn
    }
}
