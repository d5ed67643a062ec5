/*
 * Forwards a possibly null BusinessException unchanged to the callback's onError2.
 */
package com.lc.login.component.provider

import com.lc.stl.exception.BusinessException
import net.melsatia.ResultCallback

fun reportValidCodeError(callback: ResultCallback, e: BusinessException?) {
    callback.onError2(e)
}
