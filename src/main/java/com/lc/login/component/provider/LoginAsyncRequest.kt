/*
 * Logs in through userManager and writes the resulting user into the shared ObjectRef; a null
 * userManager leaves it null, and a null username or password throws.
 */
package com.lc.login.component.provider

import com.dh.user.data.UniUserInfo
import kotlin.jvm.internal.Ref

internal suspend fun AccountProvider.loginAsyncRequest(
    userInfo: Ref.ObjectRef<UniUserInfo?>,
    username: String?,
    password: String?,
    longitude: Double,
    latitude: Double,
    userToken: Boolean,
    newUser: Boolean
) {
    userInfo.element = userManager?.login(
        username!!,
        password!!,
        longitude,
        latitude,
        userToken,
        false,
        newUser
    )
}
