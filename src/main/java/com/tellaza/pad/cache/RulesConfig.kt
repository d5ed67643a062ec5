/*
 * Holds a comma-separated rules string and a role. rulesList splits the rules once at
 * construction, isShare tests the role, and equality and hashing use only the two constructor
 * strings.
 */
package com.tellaza.pad.cache

/**
 * 权限配置值
 */
class RulesConfig(val rules: String, val role: String) {
    enum class Function {
        videoMonitor,//实况
        configure,//配置
        alarmMsg,//消息
        videoRecord,//回放
        realtime,
        localVideoRecord,//本地录像
        calreRioManage,//云录像管理
        seniorConfigure,//高级设置
        familyAdminAuth,//亲情权限
        UnauthDevicePwd,
        tempAuth,//临时权限
    }
    /**
     * The split does no trimming, so "a, b" gives "a" and " b".
     */
    val rulesList = rules.split(",")
    fun isShare(): Boolean = "share":: equals.invoke(role)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RulesConfig) return false

        if (rules != other.rules) return false
        if (role != other.role) return false

        return true
    }

    override fun hashCode(): Int {
        var result = rules.hashCode()
        result = 31 * result + role.hashCode()
        return result
    }

    override fun toString(): String {
        return "RulesConfig(rules=$rules, role=$role)"
    }
}
