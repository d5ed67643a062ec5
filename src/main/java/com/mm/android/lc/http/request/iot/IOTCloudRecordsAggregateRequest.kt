package com.mm.android.lc.http.request.iot

import java.io.Serializable

/**
 * 云录像查询请求
 *
 *
 * @param count     页面大小
 * @param LocalBeginTime    开始时间
 * @param LocalEndTime  结束时间
 */
data class IOTCloudRecordsAggregateRequest(
    val pagNum: Int,
    val LocalBeginTime: String,
    val LocalEndTime: String,
    val count: Int? = null,
    val lastQueryStamp: Long? = null,
    val order: String? = null,
    val multiView: Int? = null,
    val fileType: String? = null
) : Serializable
