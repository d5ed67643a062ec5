/*
 * Holds one value-added service package's details as nullable strings, and is Serializable so an
 * instance can be stored or passed whole.
 */
package com.lc.device.vas

import java.io.Serializable

data class Vas(
    var type: String?, //套餐名称
    var index: String?,
    var recordSaveDays: String?,//云存储天数
    var status: String?,
    var cloudUrl: String?,
    var remainingAmount: String?,
    var flowsType: String?,
) : Serializable
