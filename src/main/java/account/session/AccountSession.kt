/*
 * Holds a DispatchCallback created in init with the given context as its payload; initialize() is
 * called on it twice, once before and once after it is stored in client. clearAccount casts
 * client.target to AppServices.
 */
package account.session

import android.content.Context
import com.dh.user.data.UniAccountUniversalInfo
import kotlinx.serialization.AppServices
import push.DispatchCallback

class AccountSession(context: Context?, usage: UniAccountUniversalInfo.Usage, callback: AccountCallback?) {
    val client: DispatchCallback

    fun clearAccount(account: String) {
        (client.target as AppServices).javaClass
    }

    init {
        val dispatch = DispatchCallback(6)
        dispatch.payload = context
        dispatch.initialize()
        client = dispatch
        client.initialize()
    }

    /**
     * 用户账号Session回调接口
     */
    interface AccountCallback
}
