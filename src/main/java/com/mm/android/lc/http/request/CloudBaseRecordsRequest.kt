/*
 * Open base request for time-ranged record queries, with count and record-id defaults that
 * subclasses inherit.
 */
package com.mm.android.lc.http.request

import com.mm.android.lc.base.BaseRequest

open class CloudBaseRecordsRequest : BaseRequest() {
    var startTime = 0L
    var endTime = 0L
    var VideoType = 0
    var fileType: String? = null
    var multiView : Int ?= null
    var listOrder = false //是否按列表顺序生成ts，默认为false
    var LocalBeginTime: String =""
    var LocalEndTime: String =""
    /**
     * Defaults to 30 records per request.
     */
    var count :Int = 30
    /**
     * Defaults to the string "-1" rather than null or empty.
     */
    var RecordId:String="-1"
    var MultiType:String=""
}
