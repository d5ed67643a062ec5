/*
 * Bundles a Token string and an integer VideoType into one serializable value.
 */
package com.mm.android.lc.http.request.iot

import java.io.Serializable

data class IOTGetRecordByAlarmIdRequest(
    val Token:String,
    val VideoType: Int
):Serializable
