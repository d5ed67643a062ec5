/*
 * Carries a device's value-added service plan type, whether ordering is supported, and transParam
 * as a serializable data class whose fields may all be null.
 */
package com.lc.device.model

import java.io.Serializable

/**
 * 设备可使用的增值服务信息
 * @property strategyType 设备套餐类型
 * @property canPay 是否支持订购
 */
data class DevExtInfo(
    var strategyType: String?,
    var canPay: Boolean?,
    var transParam: String?
) : Serializable {
    /**
     * Prints all three properties, and a null one shows as the text null.
     */
    override fun toString(): String {
        return "DevExtInfo(" +
                "strategyType=$strategyType, " +
                "canPay=$canPay, " +
                "transParam=$transParam" +
                ")"
    }
}
