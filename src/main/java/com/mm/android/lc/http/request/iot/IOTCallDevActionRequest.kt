package com.mm.android.lc.http.request.iot

import java.io.Serializable

/**
 * 调用设备功能请求
 *
 *
 * @param action       动作
 * @param terminalId   设备Id
 */

data class IOTCallDevActionRequest(
    val action: Int,
    val terminalId: String
) : Serializable
