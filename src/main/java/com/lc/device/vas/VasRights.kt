package com.lc.device.vas

import java.io.Serializable

/**
 * 权益
 */
data class VasRights(
    var supportVasType: String?,
    var channelNameIcon: String?,
    var imouProtectIcon: String?,
    var vasSupportRights: List<VasSupportRights>?,//支持的权益
    var vasCurrentType: String?, //当前绑定的套餐名称
    var vasCurrentStatus: String?,//套餐状态
    var startTime: String?,//开始时间
    var endTime: String?,//结束时间
    var autoRenewalStatus: String?,//是否自动续费
    var isBindByOthers: String?,
    var currentImouProtectGrade: String?,//当前服务
    var calreRioSwitch: String?,
    var vasCurrentStrategyType: String,
    var isIspDevice: Boolean? = false,
    var dataFlowStatus: String?
) : Serializable
