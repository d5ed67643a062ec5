/*
 * Holds the answer to an account-cancellation check: whether the user still has bound devices or
 * shared devices, and whether the user is an open-platform user. All three flags default to false.
 */
package com.lc.login.component.data

import com.lc.btl.lf.bean.DataInfo

/**
 * 注销：查询是否有绑定设备，
 */
class AccountCancellationInfo: DataInfo(){

    var isHasBindDev = false
    var isHasShareDev = false
    var isOpenPlatformUser = false

    override fun toString(): String {
        return "AccountCancellationInfo{" +
                "hasBindDev=" + isHasBindDev +
                ", hasShareDev=" + isHasShareDev +
                ", isOpenPlatformUser=" + isOpenPlatformUser +
                '}'
    }
}
