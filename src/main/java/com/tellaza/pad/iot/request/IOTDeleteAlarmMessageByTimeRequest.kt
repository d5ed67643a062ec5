/*
 * Serializable holder for a begin time and an end time, both kept as strings.
 */
package com.tellaza.pad.iot.request

import java.io.Serializable

data class IOTDeleteAlarmMessageByTimeRequest(
    val BeginTime: String,
    val EndTime: String
) :Serializable
