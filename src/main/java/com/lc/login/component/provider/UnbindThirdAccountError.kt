/*
 * Forwards an unbind failure to onError2; does nothing without a callback.
 */
package com.lc.login.component.provider

import net.melsatia.ResultCallback

internal fun unbindThirdAccountError(callBack: ResultCallback?, e: Exception) {
    callBack?.onError2(e)
}
