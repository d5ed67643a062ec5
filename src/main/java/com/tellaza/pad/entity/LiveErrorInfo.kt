/*
 * Holds a countdown time that starts at zero plus nullable description and proto strings.
 */
package com.tellaza.pad.entity

import com.lc.btl.lf.bean.DataInfo

/**
 * @describe: 直播错误信息
 */
class LiveErrorInfo : DataInfo() {
        var countDownTime = 0
        var desc: String? = null
        var proto: String? = null
}
