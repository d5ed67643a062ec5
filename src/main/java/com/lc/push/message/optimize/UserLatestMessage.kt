/*
 * Holds a message type string and numeric id as a DataInfo.
 */
package com.lc.push.message.optimize

import com.lc.btl.lf.bean.DataInfo

data class UserLatestMessage(var type: String, var id: Long) : DataInfo()
