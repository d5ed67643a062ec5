/*
 * Serializable holder for a local begin and end time, a count, a video type and a record id.
 */
package com.tellaza.pad.iot.request

import java.io.Serializable

data class IOTCloudRecordsRequest (
    val LocalBeginTime: String,
    val LocalEndTime: String,
    val count: Int,
    val VideoType: Int,
    val RecordId:String=""
    ):Serializable
