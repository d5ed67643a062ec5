/*
 * Serializable holder for a client local time, an integer type and a multiChn flag.
 */
package com.tellaza.pad.iot.request

import java.io.Serializable

data class IOTEnableStopRequest (
 val clientLocalTime:String,
    val type:Int,
    val multiChn:Boolean
):Serializable
