/*
 * Holds an alarm id, type and nullable multiView; multiView has no default, so every caller must
 * pass it.
 */
package com.mm.android.lc.http.request.iot

import java.io.Serializable

data class IOTGetRecordMultiByAlarmIdRequest(
    val alarmId: String,
    val type: Int,
    val multiView:Int?
) : Serializable
