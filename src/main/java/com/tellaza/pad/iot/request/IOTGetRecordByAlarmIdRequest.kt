/*
 * Serializable parameters that ask for a recording by alarm token and video-file type.
 */
package com.tellaza.pad.iot.request

import java.io.Serializable

data class IOTGetRecordByAlarmIdRequest(
    /**
     * 报警token
     * */
    val Token: String,
    /**
     * 录像文件类型
     * */
    val VideoType: Int
) : Serializable
