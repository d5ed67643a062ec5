/*
 * Hands the fetched agreement status entry to onSuccess, but only if the fetch step stored one.
 */
package com.lc.login.component.provider

import com.dh.user.protocol.UserAgreementStatusGet
import kotlin.jvm.internal.Ref
import net.melsatia.ResultCallback

internal fun userAgreementStatusDeliver(
    result: Ref.ObjectRef<UserAgreementStatusGet.ResponseData.TypeRespList>,
    callBack: ResultCallback?,
) {
    result.element?.let { callBack?.onSuccess(it) }
}
