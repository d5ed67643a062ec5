package com.callevex.module.fragment.playback.iot_entity

import java.io.Serializable

//验证设备密码请求
data class IOTVerifyPasswordRequest(val username: String, val password: String): Serializable
