/*
 * Wraps one Info value as the only field of a serializable data class.
 */
package com.mm.android.lc.http.request.iot

import java.io.Serializable

data class IOTLocalTimeRecordsRequest(
    val info: Info
):Serializable
