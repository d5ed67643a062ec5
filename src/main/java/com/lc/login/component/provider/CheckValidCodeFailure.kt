/*
 * Passes a failure's exception to the callback; a null callback ignores it.
 */
package com.lc.login.component.provider

import net.melsatia.ResultCallback

internal suspend fun checkValidCodeFailure(callBack: ResultCallback?, t: Exception) {
    callBack?.onError2(t);
}
