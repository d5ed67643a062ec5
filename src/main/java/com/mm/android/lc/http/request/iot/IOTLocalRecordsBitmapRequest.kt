/*
 * Holds Type, Year and Month; pid, sn and chan are optional and default to null.
 */
package com.mm.android.lc.http.request.iot

import java.io.Serializable

data class IOTLocalRecordsBitmapRequest(
    val Type: Int,
    val Year: Int,
    val Month: Int,
    val pid: String? = null,
    val sn: String? = null,
    val chan: Int? = null
): Serializable
