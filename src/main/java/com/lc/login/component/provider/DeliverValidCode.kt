package com.lc.login.component.provider

import net.melsatia.ResultCallback

fun deliverValidCode(callback: ResultCallback, result: Boolean) {
    // result is forwarded as is, and onSuccess is always called.
    callback.onSuccess(result)
}
