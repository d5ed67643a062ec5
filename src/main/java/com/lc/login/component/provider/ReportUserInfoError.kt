/*
 * Forwards a possibly null exception unchanged to the callback's onError2.
 */
package com.lc.login.component.provider

import com.dh.user.data.UniUserInfo
import net.melsatia.ResultCallback

fun reportUserInfoError(callBack: ResultCallback, e: Exception?) {
    callBack.onError2(e)
}
