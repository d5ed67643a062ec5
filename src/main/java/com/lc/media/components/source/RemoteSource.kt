/*
 * Holds the device identity and access fields for a remote source, and gives the BaseSource
 * settings default values. decodeDid chooses between the bound device id and did.
 */
package com.lc.media.components.source

import app.device2.BindDeviceInfo2
import app.ui.margin.WindowConfig

open class RemoteSource : BaseSource {
    var pid = ""
    var did = ""
    var signKey = ""
    var psk = ""
    var cid = 0
    var enablePwd: String? = null
    var isAnHeng = false
    var isMixStream = false
    internal var mixStreamNum = 1
    internal var isMixStreamCid = true
    override var windowConfig = WindowConfig(0)
    override var bindDeviceInfo = BindDeviceInfo2()
    override var isSupportHardDecoding = false
    override var noiseLevel = -1

    /**
     * Returns bindDeviceInfo.bindDid when bindType is 1 and did otherwise; for example, bindType 0
     * with did "A" gives "A".
     */
    internal val decodeDid: String
        get() = if (bindDeviceInfo != null && bindDeviceInfo.bindType == 1) bindDeviceInfo.bindDid else did

}
