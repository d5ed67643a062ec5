/*
 * Hands the stored access token to the callback only when one was set.
 */
package com.lc.login.component.provider

import net.melsatia.ResultCallback
import kotlin.jvm.internal.Ref

internal suspend fun checkValidCodeSuccess(result: Ref.ObjectRef<String>, callBack: ResultCallback?) {
    val element: String? = result.element
    if (element != null) {
        callBack?.onSuccess(element)
    }
}
