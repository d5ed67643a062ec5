/*
 * Request selecting a record type, a year and a month for a device; all three numbers default to
 * zero.
 */
package com.mm.android.lc.http.request

import com.mm.android.lc.base.BaseRequest
import com.tellaza.pad.entity.BindDeviceInfo

class DeviceRecordMaskRequest : BaseRequest() {
    var Type = 0
    var Year = 0
    var Month = 0
    var bindDeviceInfo: BindDeviceInfo? = null
}
