/*
 * Runs on Main after the check: it passes a non-null stored Boolean to the callback, then posts a
 * TextResponse event even when the result is null.
 */
package com.lc.login.component.provider

import event2.TextResponse
import net.melsatia.ResultCallback
import org.greenrobot.eventbus.EventBus
import kotlin.jvm.internal.Ref

/**
 * Main 段：交付自动登录是否发起的结果，并发 EventBus TextResponse 通知。
 */
internal suspend fun AccountProvider.autoLoginDeliver(result: Ref.ObjectRef<Boolean?>, callBack: ResultCallback) {
    result.element?.let { callBack.onSuccess(it) }
    EventBus.getDefault().post(TextResponse(""))
}
