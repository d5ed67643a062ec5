package com.mm.android.lc.http.request.iot

import com.tellaza.pad.iot.request.RecordsElement
import java.io.Serializable

/**
 * 删除云录像请求
 */
data class IOTDeleteCalreRioByRecordIdsRequest(
    val records: List<RecordsElement>,
    val type: Int = 0,
    val multiView: Int? = null,
    val fileType: String? = null
) : Serializable
