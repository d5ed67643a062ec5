/*
 * Request parameters for an aggregate record query over one date, paged by page number and count.
 */
package com.mm.android.lc.http.request

import com.mm.android.lc.base.BaseRequest

class CloudRecordsAggregateRequest : BaseRequest() {
    companion object{
        /**
         * Private default page size, so callers change count rather than this constant.
         */
        private  const val REQ_PARAM_COUNT =1000
    }
    var date = 0L
    var order :String?= null
    var fileType: String? = null
    var multiType: String? = null
    var localBeginTime: String =""
    var localEndTime: String =""
    var pagNum=1
    var count=REQ_PARAM_COUNT
    /**
     * Unlike the other requests, multiView here is a non-null Int defaulting to 1.
     */
    var multiView = 1
}
