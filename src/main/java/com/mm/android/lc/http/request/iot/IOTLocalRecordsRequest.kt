/*
 * Holds a type, begin and end time strings and a limit; BeginTime, Limit and SessionId are var, so
 * one instance can be changed between uses, and SessionId starts empty.
 */
package com.mm.android.lc.http.request.iot

import java.io.Serializable

data class IOTLocalRecordsRequest(
    val Type: Int,
    var BeginTime: String,
    val EndTime: String,
    var Limit: Int,
    var SessionId: String="",
    val pid: String? = null,
    val sn: String? = null,
    val chan: Int? = null
):Serializable
