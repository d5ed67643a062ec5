/*
 * Serializable query naming a recording-file type, a year and a month.
 */
package com.tellaza.pad.iot.request

import java.io.Serializable

data class IOTLocalRecordsBitmapRequest(
    /**
     * 录像文件类型
     * */
    val Type: Int,
    /**
     * 查询的年
     */
    val Year: Int,
    /**
     * 查询的月份
     */
    val Month: Int,
) : Serializable
