/*
 * Forwards a failed phone-code login's exception to the callback's onError2.
 */
package com.lc.login.component.provider

import net.melsatia.ResultCallback

fun notifyPhoneCodeLoginFailure(callBack: ResultCallback, e: Exception) {
    callBack.onError2(e)
}
