/*
 * Immutable pairing of a device id with a status string, typed as DataInfo.
 */
package com.lc.push.message

import com.lc.btl.lf.bean.DataInfo

data class BoxZbGwData(
    val deviceId: String,
    val status: String
) : DataInfo()
