package com.lc.login.component.provider

import com.dh.user.data.UniUserInfo

fun AccountProvider.fetchUserInfoAsync(): UniUserInfo? {
    // A null userManager yields null here rather than an error.
    return userManager?.fetchUserInfo()
}
