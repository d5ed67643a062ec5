package com.lc.login.component.provider

import net.melsatia.ResultCallback

/**
 * Forwards the exception unchanged to this callback's onError.
 */
internal fun ResultCallback.checkImageValidError(e: Exception) {
    onError2(e)
}
