/*
 * Reports a phone-code login result to the callback, but only when the reference holds a value.
 */
package com.lc.login.component.provider

import com.lc.login.component.data.UniLoginInfo
import kotlin.jvm.internal.Ref
import net.melsatia.ResultCallback

fun notifyPhoneCodeLoginSuccess(info: Ref.ObjectRef<UniLoginInfo>, callBack: ResultCallback) {
    info.element?.let { callBack.onSuccess(it) }
}
