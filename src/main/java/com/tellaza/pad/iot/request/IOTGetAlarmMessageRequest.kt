/*
 * Immutable, serializable parameters for one paged alarm-message query.
 */
package com.tellaza.pad.iot.request

import java.io.Serializable

/**
 * Only the time range, numeric id range and page size are required; the string id forms and alarm
 * type default to empty strings.
 */
data class IOTGetAlarmMessageRequest(
    /**
     * 开始时间
     * */
    val BeginTime: String,
    /**
     * 结束时间
     * */
    val EndTime: String,
    /**
     * 开始报警id
     * */
    val BeginAlarmId: Long,
    /**
     * 结束报警id
     * */
    val EndAlarmId: Long,
    /**
     * 每页拉取数量
     * */
    val count: Int,
    /**
     * 开始报警id（字符串形式）
     * */
    val BeginAlarmIdStr: String = "",
    /**
     * 结束报警id（字符串形式）
     * */
    val endAlarmIdStr: String = "",

    /**
     * 报警类型
     */
    val AlarmType: String = "",
):Serializable
