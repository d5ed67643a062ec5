/*
 * Forwards an exception from either auto login stage to onError2.
 */
package com.lc.login.component.provider

import net.melsatia.ResultCallback

/** Main 段：错误。 */
internal suspend fun AccountProvider.autoLoginError(callBack: ResultCallback, e: Exception) {
    callBack.onError2(e)
}
