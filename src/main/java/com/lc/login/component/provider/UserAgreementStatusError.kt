/*
 * Reports an agreement-status failure through onError2 when a callback is present.
 */
package com.lc.login.component.provider

import com.dh.user.protocol.UserAgreementStatusGet
import net.melsatia.ResultCallback

internal fun userAgreementStatusError(
    callBack: ResultCallback?,
    e: Exception,
) {
    callBack?.onError2(e)
}
