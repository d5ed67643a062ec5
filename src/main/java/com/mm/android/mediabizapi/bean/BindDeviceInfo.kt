/*
 * Carries optional bound device, product and channel identifiers plus a device type as a DataInfo.
 */
package com.mm.android.mediabizapi.bean

import com.lc.btl.lf.bean.DataInfo

data class BindDeviceInfo(val bindDid: String? = null, val bindPid: String? = null, val bindCid: Int? = null, val deviceType: String? = null): DataInfo()
