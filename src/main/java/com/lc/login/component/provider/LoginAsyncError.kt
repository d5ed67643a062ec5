/*
 * Forwards a login BusinessException unchanged to onError2, running on whatever dispatcher the
 * caller uses.
 */
package com.lc.login.component.provider

import com.dh.user.data.UniUserInfo
import com.lc.stl.exception.BusinessException
import net.melsatia.ResultCallback

internal suspend fun AccountProvider.loginAsyncError(
    callBack: ResultCallback,
    e: BusinessException
) {
    callBack.onError2(e)
}
