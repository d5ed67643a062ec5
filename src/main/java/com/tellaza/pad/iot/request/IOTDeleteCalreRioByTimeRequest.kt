/*
 * Serializable holder for a local begin and end time string, with type defaulting to 0.
 */
package com.tellaza.pad.iot.request

import java.io.Serializable

data class IOTDeleteCalreRioByTimeRequest(
    val localBeginTime: String,
    val localEndTime: String,
    val type: Int = 0
) :Serializable
