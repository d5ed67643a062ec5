/*
 * Same three fields as the query and stop requests; only the class differs.
 */
package com.tellaza.pad.iot.request

import java.io.Serializable

data class IOTEnableStartRequest (
 val clientLocalTime:String,
    val type:Int,
    val multiChn:Boolean
):Serializable
