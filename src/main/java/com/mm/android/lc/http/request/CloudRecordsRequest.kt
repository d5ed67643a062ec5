/*
 * Time-ranged record query fields like CloudBaseRecordsRequest, but without fileType, multiView or
 * listOrder, and not derived from it.
 */
package com.mm.android.lc.http.request

import com.mm.android.lc.base.BaseRequest

class CloudRecordsRequest : BaseRequest() {
    var startTime = 0L
    var endTime = 0L
    var VideoType = 0

    var LocalBeginTime: String =""
    var LocalEndTime: String =""
    var count :Int = 30
    var RecordId:String="-1"
    var MultiType:String=""

}
