/*
 * Forwards the given exception to the callback's onError2.
 */
package com.lc.login.component.provider

import net.melsatia.ResultCallback

/** 回调错误。 */
internal suspend fun AccountProvider.queryLoginQrCodeError(callBack: ResultCallback, e: Exception) {
    callBack.onError2(e)
}
