package com.mm.android.lc.http.request.iot

import java.io.Serializable

/**
 * 云录像查询请求
 */
data class IOTCloudRecordsRequest(
    val LocalBeginTime: String,
    val LocalEndTime: String,
    val count: Int,
    val VideoType: Int,
    val RecordId: String = "",
    val MultiType: String = "",
    val multiView: Int? = null,
    val fileType: String? = null
) : Serializable
