/*
 * Runs auto login in two stages that share one Ref holder: the check fills it on the IO
 * dispatcher, then the delivery stage reads it on Main.
 */
package com.lc.login.component.provider

import net.melsatia.ResultCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 上检查并发起自动登录，再在 Main 上回调结果；出错则在 Main 上回调错误。
 */
internal suspend fun AccountProvider.autoLoginAsync(longitude: Double, latitude: Double, callBack: ResultCallback) {
    try {
        val result = Ref.ObjectRef<Boolean?>()
        withContext(Dispatchers.IO) { autoLoginCheck(result, longitude, latitude) }
        withContext(Dispatchers.Main) { autoLoginDeliver(result, callBack) }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { autoLoginError(callBack, e) }
    }
}
