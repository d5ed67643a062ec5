package com.lc.lib.entity

import java.io.Serializable

data class HomeApInfo(
    // 网关ID
    val deviceId: String,
    // Ap Id
    val apId: String,
    // 图标
    val icon: String?,
    // 显示名称
    var apName: String,
    // 角色
    val role: String,
    // 是否共享
    var shareToOthers: String?,
    // 状态
    var status: String?,
    // 是否可以标记为主AP 路由
    val canBeUpgrade: Boolean,
    val rules: String?,
    // 物模型
    val state: String?,
    // 顶部图片
    val catalogIcon: String?
): Serializable{
    /**
     * Shallow copy: changing a var property on the clone leaves the original unchanged.
     */
    fun clone(): HomeApInfo {
        return copy()
    }
}
