/*
 * Serializable value holder for a year, a month and a video type.
 */
package com.tellaza.pad.iot.request

import java.io.Serializable

data class IOTCloudRecordsBitmapRequest(
    val Year: Int,
    val Month: Int,
    val VideoType: Int
) :Serializable
