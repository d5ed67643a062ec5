package com.lc.login.component.provider

import com.dh.user.data.UniUserInfo

fun AccountProvider.fetchUserInfoAsync(): UniUserInfo? {
    // A null helper yields null here rather than an error.
    return helper?.fetchUserInfo()
}
