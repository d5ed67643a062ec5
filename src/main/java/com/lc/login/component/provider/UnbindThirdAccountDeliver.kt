/*
 * Passes a stored unbind result to onSuccess, only when one was set.
 */
package com.lc.login.component.provider

import kotlin.jvm.internal.Ref
import net.melsatia.ResultCallback

internal fun unbindThirdAccountDeliver(
    result: Ref.ObjectRef<Boolean>,
    callBack: ResultCallback?,
) {
    result.element?.let { callBack?.onSuccess(it) }
}
