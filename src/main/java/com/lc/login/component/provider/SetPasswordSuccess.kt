/*
 * Reports the set-password result on success; a null result sends nothing.
 */
package com.lc.login.component.provider

import kotlin.jvm.internal.Ref
import net.melsatia.ResultCallback

fun notifySetPasswordSuccess(result: Ref.ObjectRef<Boolean>, callBack: ResultCallback) {
    result.element?.let { callBack.onSuccess(it) }
}
