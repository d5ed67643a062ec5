/*
 * Open base class for device record queries; it combines string-bounded paging fields with numeric
 * millisecond-style time fields and an optional bound device.
 */
package com.mm.android.lc.http.request

import com.mm.android.lc.base.BaseRequest
import com.tellaza.pad.entity.BindDeviceInfo

open class DeviceBaseRecordsRequest : BaseRequest() {
    var Type = 0
    /**
     * Defaults to 30 items per query.
     */
    var Limit = 30

    /**
     * BeginTime and EndTime are lateinit, so reading either before assignment throws.
     */
    lateinit var BeginTime: String

    lateinit var EndTime: String

    var SessionId: String = ""

    var listOrder = true

    var num: Int = 1
    var needReverseOrder: Boolean = false
    var time: Long = 0
    var beginTime: Long = 0
    var endTime: Long = 0
    var bindDeviceInfo: BindDeviceInfo? = null
}
