/*
 * Same time-window delete shape as the request with type and view fields, minus those fields; all
 * three strings default to empty.
 */
package com.mm.android.lc.http.request

import com.mm.android.lc.base.BaseRequest

class DeleteDBCalreRioByTimeRequest : BaseRequest() {
    var localBeginTime: String = ""

    var localEndTime: String = ""

    var multiType: String = ""
    var fileType: String? = null
}
