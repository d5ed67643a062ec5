package com.lc.device.dispatch.param

import com.lc.btl.lf.bean.DataInfo

/**
 * The parameter of the "get device info" action: the product and device ids to look up.
 */
class GetDeviceInfoParam : DataInfo() {
    var pid: String = ""
    var did: String = ""
}
