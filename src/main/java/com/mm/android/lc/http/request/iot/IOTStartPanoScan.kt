/*
 * Holds a single SecretKey string in a serializable data class.
 */
package com.mm.android.lc.http.request.iot

import java.io.Serializable

data class IOTStartPanoScan(
     val SecretKey:String
):Serializable
