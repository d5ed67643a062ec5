/*
 * Serializable holder for a list of RecordsElement entries, with type defaulting to 0.
 */
package com.tellaza.pad.iot.request

import java.io.Serializable

data class IOTDeleteCalreRioByRecordIdsRequest(
    val records: List<RecordsElement>,
    val type: Int = 0
) :Serializable
