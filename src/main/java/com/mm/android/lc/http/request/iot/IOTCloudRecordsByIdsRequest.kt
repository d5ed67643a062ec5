package com.mm.android.lc.http.request.iot

import java.io.Serializable

/**
 *
 * 按录像Id查询云录像的请求参数
 */
data class IOTCloudRecordsByIdsRequest(
    val recordIds: List<String>,
    val localBeginTime: String,
    val multiView: Int? = null,
    val fileType: String? = null
) : Serializable
