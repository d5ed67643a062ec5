/*
 * Request naming recorded items to delete by id, along with a type code, an optional view count
 * and an optional file type.
 */
package com.mm.android.lc.http.request

import com.mm.android.lc.base.BaseRequest
import java.io.Serializable

class DeleteCalreRioByIdRequest : BaseRequest() {
    var type = 0
    /**
     * Null until set; each element carries one record id.
     */
    var records: List<RecordsElement>? = null
    var multiView: Int? = null
    var fileType: String? = null

    class RecordsElement(val recordId: String) : Serializable

}
