/*
 * Request listing records of any CommonRecordInfo subtype to delete; the list starts empty and is
 * never null.
 */
package com.mm.android.lc.http.request

import com.mm.android.lc.base.BaseRequest
import com.mm.android.mediabizapi.CommonRecordInfo

class DeleteDBCalreRioByIdRequest<T : CommonRecordInfo> : BaseRequest() {
    var records: List<T> = mutableListOf()

    var fileType: String? = null
}
