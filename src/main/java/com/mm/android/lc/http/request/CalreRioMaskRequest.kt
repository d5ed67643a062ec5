/*
 * Request parameters naming a year, month and video type, with optional file type and view
 * filters.
 */
package com.mm.android.lc.http.request

import com.mm.android.lc.base.BaseRequest

class CalreRioMaskRequest : BaseRequest() {
    var Year = 0
    var Month = 0
    var VideoType = 0
    var fileType: String? = null
    var multiView : Int ?= null
}
