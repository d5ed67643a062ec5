/*
 * Serializable holder wrapping a single ArrayList of alarm id strings.
 */
package com.tellaza.pad.iot.request

import java.io.Serializable
import java.util.ArrayList

data class IOTDeleteAlarmMessageRequest(
    val AlarmIds: ArrayList<String>
) :Serializable
