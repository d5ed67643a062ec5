/*
 * Binds an email or phone account after a third-party login. It runs the five-argument
 * thirdBindEmailOrPhone on the IO dispatcher and reports the result through callBack on the main
 * dispatcher. It returns once the coroutine is launched, so the outcome arrives only through the
 * callback.
 */
package com.lc.login.component.provider

import com.dh.user.data.UniUserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.melsatia.ResultCallback

/**
 * 第三方登录，绑定邮箱或手机号
 * @param account Email或Phone账号
 * @param valideCode 验证码
 * @param areaCode 手机号需要区号
 */
suspend fun AccountProvider.thirdBindEmailOrPhone(
    accountTyle: String,
    account: String,
    valideCode: String,
    areaCode: String,
    merge: Int?,
    callBack: ResultCallback?
) {
    var uniUserInfo: UniUserInfo? = null
    CoroutineScope(Dispatchers.Main).launch {
        try {
            withContext(Dispatchers.IO) {
                uniUserInfo = thirdBindEmailOrPhone(
                    accountTyle,
                    account,
                    valideCode,
                    areaCode,
                    merge
                )
            }
            withContext(Dispatchers.Main) {
                // A null result triggers neither onSuccess nor onError2.
                uniUserInfo?.let {
                    callBack?.onSuccess(it)
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                callBack?.onError2(e)
            }
        }
    }
}
