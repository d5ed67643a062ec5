/*
 * Request parameters pointing at one nullable record, with a flag, an event type and a device
 * password.
 */
package com.mm.android.lc.http.request

import com.mm.android.lc.base.BaseRequest
import com.mm.android.mediabizapi.CommonRecordInfo

class CloudImageRequest : BaseRequest() {
    var record: CommonRecordInfo? = null
    var isTcm= false
    var recordEventType : String?= null
    var devicePassword : String? = null //nvr加用户密码字段给云存储使用
}
