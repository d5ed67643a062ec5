/*
 * Serializable, fully mutable record of an AP within a device, with optional naming, icon, group,
 * role, family and expiry details.
 */
package com.lc.device.model

import java.io.Serializable

data class ApLite(var productId:String, var deviceId:String, var apId: String, var apName: String? = null,
                  var catalogIcon: String? = null, var groupName:String? = null,
                  var role: String? = null, var familyName:String? = null,
                  var expireTime:String? = ""): Serializable {

    /**
     * Builds a new instance from the same nine values in constructor order. The Strings are
     * shared, which is harmless because they are immutable.
     */
    fun clone(): ApLite = ApLite(this.productId, this.deviceId, this.apId, this.apName,
            this.catalogIcon, this.groupName, this.role, this.familyName, this.expireTime)
}
