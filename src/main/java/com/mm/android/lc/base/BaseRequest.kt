/*
 * Serializable request base whose getTag joins a service name with the hash of the request's JSON
 * form.
 */
package com.mm.android.lc.base

import app.core.JsonUtil
import java.io.Serializable

open class BaseRequest : Serializable {
    var cid: Int = 0
    var pid: String = ""
    var did: String = ""

    open fun getTag(service: String): String {
        return service + JsonUtil.toJson(this).hashCode()
    }
}
