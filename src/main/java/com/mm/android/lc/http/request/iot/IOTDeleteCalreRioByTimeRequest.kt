/*
 * Holds a required pair of local begin and end time strings, plus type, multiType, multiView and
 * fileType, which default to 0, empty, null and null.
 */
package com.mm.android.lc.http.request.iot

import java.io.Serializable

data class IOTDeleteCalreRioByTimeRequest(
    val localBeginTime: String,
    val localEndTime: String,
    val type: Int=0,
    val multiType:String="",
    val multiView:Int?=null,
    val fileType:String ?=null
) :Serializable
