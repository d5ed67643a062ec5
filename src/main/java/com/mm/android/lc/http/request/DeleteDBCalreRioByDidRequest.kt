/*
 * Request carrying only an optional file type, which stays null unless set.
 */
package com.mm.android.lc.http.request

import com.mm.android.lc.base.BaseRequest

class DeleteDBCalreRioByDidRequest : BaseRequest() {
    var fileType: String? = null
}
