/*
 * Record query with the same paging and time fields as the base request but no device or page
 * number; here Limit defaults to zero rather than 30.
 */
package com.mm.android.lc.http.request

import com.mm.android.lc.base.BaseRequest

class DeviceRecordsRequest : BaseRequest() {
    var Type = 0
    var Limit = 0
    /**
     * Must be set before any read, as must EndTime.
     */
    lateinit var BeginTime: String
    lateinit var EndTime: String
    var SessionId: String = ""
    var listOrder = true
    var needReverseOrder: Boolean = false
    var time: Long = 0
    var beginTime: Long = 0
    var endTime: Long = 0
}
