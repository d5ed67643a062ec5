/*
 * Mutable bean extending DataInfo that carries one device's identity, catalog, status, role,
 * access rights and credentials, with every field given a default so an instance can be created
 * empty and filled in afterwards.
 */
package com.lc.device.dispatch.param

import com.lc.btl.lf.bean.DataInfo
import com.lc.device.vas.VasRights

class RNDeviceInfo: DataInfo() {
    /**
     * Nullable strings start as empty rather than null, so null appears only if explicitly
     * assigned.
     */
    var productId: String? = ""
    var deviceId: String = ""
    var icon: String? = ""
    var name: String = ""
    var channelNum: Int = 0
    var multiView: Int = 0
    var vasRights: VasRights? = null
    /**
     * Each instance gets its own fresh empty list, independent of the single vasRights value.
     */
    var vasRightsList:List<VasRights> = ArrayList()
    var catalog: String? = ""
    var deviceModel:String? = ""
    var originalCatalog:String? = ""
    var status: String = ""
    var lastOffLineTime: String? = ""
    var helpDoc: String? = ""
    var role: String = ""
    var rules: String? = ""
    var refs:String? = ""
    var expireTime:String? = ""
    var propertiesMap:String? = ""
    var grayFlag:String = ""
    var canBeUpgrade:Boolean = false
    var deviceUsername:String? = ""
    var devicePassword:String? = ""
    var category:String? = ""
    var subCategory:String? = ""
    var catalogIcon:String? = ""
}
