/*
 * Passes non-null user info to onSuccess; null calls no callback.
 */
package com.lc.login.component.provider

import com.dh.user.data.UniUserInfo
import net.melsatia.ResultCallback

fun deliverUserInfo(userInfo: UniUserInfo?, callBack: ResultCallback) {
    userInfo?.run(callBack::onSuccess)
}
