/*
 * Serializable record of an AP's identity, name, role, upgrade flag, status, rules and expiry.
 */
package com.lc.device.model

import java.io.Serializable

data class BasicApInfo(val deviceId: String, val apId: String, var apName: String,
                       val role: String, var canBeUpgrade:Boolean = false,
                       var status: String?, val rules: String?,
                       var expireTime:String? = ""):Serializable{

    /**
     * Passes all eight constructor values, including canBeUpgrade and expireTime, so defaults
     * never replace the current values.
     */
    fun clone(): BasicApInfo = BasicApInfo(this.deviceId, this.apId, this.apName,
            this.role, this.canBeUpgrade, this.status, this.rules, this.expireTime)
}
