/*
 * Forwards a possibly null exception unchanged to the callback's onError2.
 */
package com.lc.login.component.provider

import com.lc.login.component.data.GetLoginQRCodeInfo
import net.melsatia.ResultCallback

fun reportLoginQRCodeError(callBack: ResultCallback, e: Exception?) {
    callBack.onError2(e)
}
