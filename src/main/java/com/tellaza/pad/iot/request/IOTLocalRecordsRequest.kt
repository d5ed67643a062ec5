/*
 * Serializable local-recording query; the begin time, limit and session id are vars, so they can
 * be changed after construction.
 */
package com.tellaza.pad.iot.request

import java.io.Serializable

data class IOTLocalRecordsRequest(
    /**
     * 录像文件类型
     * */
    val Type: Int,
    /**
     *查询开始时间
     */
    var BeginTime: String,
    /**
     *查询结束时间
     */
    val EndTime: String,
    /**
     * 查询条数
     */
    var Limit: Int,
    var SessionId: String = "",
) : Serializable
