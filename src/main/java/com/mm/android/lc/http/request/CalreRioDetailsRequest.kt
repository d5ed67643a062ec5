/*
 * Request parameters carrying a typed list of CommonRecordInfo records, with file type, view and
 * begin-time filters.
 */
package com.mm.android.lc.http.request

import com.mm.android.lc.base.BaseRequest
import com.mm.android.mediabizapi.CommonRecordInfo

class CalreRioDetailsRequest<T: CommonRecordInfo> : BaseRequest() {
    /**
     * Starts as an empty list, so it is never null.
     */
    var records : List<T> = ArrayList()
    var isDown = false
    var fileType : String?= null
    var multiView : Int ?= null
    var localBeginTime: String =""
}
