/*
 * Carries an integer pair, PanoX and PanoY, as one serializable value.
 */
package com.mm.android.lc.http.request.iot

import java.io.Serializable

data class IOTPanoLocationToPtzRequest(
     val PanoX: Int,
     val PanoY:Int
):Serializable
