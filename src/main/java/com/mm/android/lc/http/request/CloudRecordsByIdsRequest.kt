/*
 * Request parameters naming records by an id list that starts empty, with file type, view and
 * begin-time filters.
 */
package com.mm.android.lc.http.request

import com.mm.android.lc.base.BaseRequest

class CloudRecordsByIdsRequest : BaseRequest() {
    var recordIds : List<String> = ArrayList()
    var fileType: String? = null
    var multiView : Int ?= null
    var localBeginTime: String =""
}
