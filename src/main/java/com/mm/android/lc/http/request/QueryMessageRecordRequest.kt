/*
 * Query request whose only stored value is time; the seven sub-request properties have no backing
 * field.
 */
package com.mm.android.lc.http.request

import com.mm.android.lc.base.BaseRequest
import messagerecord.CloudImageRequest2
import messagerecord.CloudRequest
import messagerecord.LocalRequest
import messagerecord.LocalTimeRequest
import messagerecord.TokenRequest

class QueryMessageRecordRequest : BaseRequest() {
    var time: Long = 0

    /**
     * The getter always returns null and the setter ignores its argument, so a value assigned here
     * cannot be read back; every property below behaves the same way.
     */
    var tokenRequest: TokenRequest?
        get() = null
        set(value) {}

    var cloudRequest: CloudRequest?
        get() = null
        set(value) {}

    var localRequest: LocalRequest?
        get() = null
        set(value) {}

    var localNvrRequest: LocalRequest?
        get() = null
        set(value) {}


    var cloudImageRequest: CloudImageRequest2?
        get() = null
        set(value) {}

    var localTimeRequest: LocalTimeRequest?
        get() = null
        set(value) {}

    var localNvrTimeRequest: LocalTimeRequest?
        get() = null
        set(value) {}
}
