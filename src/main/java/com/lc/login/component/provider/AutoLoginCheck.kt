/*
 * Decides on the IO dispatcher whether auto login can start, and stores that decision in the
 * shared Ref for the delivery stage.
 */
package com.lc.login.component.provider

import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import kotlin.jvm.internal.Ref

/**
 * IO段：读取已保存的账号密码；若都有值则发起登录并为 true，否则为 false；无 userManager 时为 null。
 */
internal suspend fun AccountProvider.autoLoginCheck(result: Ref.ObjectRef<Boolean?>, longitude: Double, latitude: Double) {
    // With no userManager the let block is skipped and the element becomes null, so delivery sends
    // no success callback.
    result.element = userManager?.let {
        val loginUserName = UserAccountHelper.savedUserName
        val loginPassword = UserAccountHelper.savedPassword
        LogUtils.d(
            UserAccountHelper.TAG,
            "autoLogin! loginUserName:" + UserAccountHelper.savedUserName
        )
        // Both saved credentials must be non-empty; otherwise false is stored and login is not
        // called.
        if (!TextUtils.isEmpty(loginUserName) && !TextUtils.isEmpty(loginPassword)) {
            it.login(
                loginUserName, loginPassword, longitude, latitude, false,
                true, false
            )
            // True records only that login was called; its return value is not used.
            true
        } else false
    }
}
