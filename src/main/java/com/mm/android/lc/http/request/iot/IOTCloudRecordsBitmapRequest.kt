package com.mm.android.lc.http.request.iot

import java.io.Serializable

/**
 *
 * 查询云录像bitmap的请求参数
 *  @param Year       要查询的年份
 *  @param Month      要查询的月份
 *  @param VideoType  标识要查哪一种录像类型
 */
data class IOTCloudRecordsBitmapRequest(
    val Year: Int,
    val Month: Int,
    val VideoType: Int,
    val multiView: Int? = null,
    val fileType: String? = null
) : Serializable
