/*
 * Hands the user from the shared ObjectRef to onSuccess only when it is non-null, then posts an
 * empty TextResponse to the default EventBus in either case.
 */
package com.lc.login.component.provider

import com.dh.user.data.UniUserInfo
import event2.TextResponse
import kotlin.jvm.internal.Ref
import net.melsatia.ResultCallback
import org.greenrobot.eventbus.EventBus

internal suspend fun AccountProvider.loginAsyncSuccess(
    userInfo: Ref.ObjectRef<UniUserInfo?>,
    callBack: ResultCallback
) {
    userInfo.element?.let {
        callBack.onSuccess(it)
    }
    EventBus.getDefault().post(TextResponse(""))
}
