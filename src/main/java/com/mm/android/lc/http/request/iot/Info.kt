/*
 * Serializable data class carrying a single begin time, kept as a string.
 */
package com.mm.android.lc.http.request.iot

import java.io.Serializable

data class Info(
    val beginTime : String
) : Serializable
