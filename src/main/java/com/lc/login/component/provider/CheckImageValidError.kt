package com.lc.login.component.provider

import net.melsatia.ResultCallback

/**
 * Forwards the exception unchanged to this callback's onError2.
 */
internal fun ResultCallback.checkImageValidError(e: Exception) {
    onError2(e)
}
