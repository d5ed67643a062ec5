/*
 * Request deleting records within a local time window; the begin time, end time and multiType
 * start as empty strings, not null.
 */
package com.mm.android.lc.http.request

import com.mm.android.lc.base.BaseRequest

class DeleteCalreRioByTimeRequest : BaseRequest() {
    var type = 0
    var localBeginTime: String = ""

    var localEndTime: String = ""

    var multiType: String = ""
    var fileType: String? = null
    var multiView: Int? = null
}
