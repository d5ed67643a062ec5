package com.lc.login.component.provider

import kotlin.jvm.internal.Ref
import net.melsatia.ResultCallback

fun notifySetPasswordSuccess(expire: Ref.ObjectRef<Boolean>, callBack: ResultCallback) {
    // If element was never set, no callback fires at all.
    expire.element?.let { callBack.onSuccess(it) }
}
