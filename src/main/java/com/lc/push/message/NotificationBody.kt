/*
 * Immutable title, content and time strings taken from a push alert body, typed as DataInfo.
 */
package com.lc.push.message

import com.lc.btl.lf.bean.DataInfo

data class NotificationBody(
    val title: String,
    val content: String,
    val time: String
) : DataInfo()
