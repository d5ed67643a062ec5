/*
 * Describes a local file to play, with cid, path and type, plus BaseSource settings that default
 * to no hard decoding and a noise level of -1.
 */
package com.lc.media.components.local_play

import app.device2.BindDeviceInfo2
import app.ui.margin.WindowConfig
import com.lc.media.components.source.BaseSource

class LCLocalSource : BaseSource {
    var cid = 0
    var filePath: String? = null
    var fileType = 1
    override var bindDeviceInfo = BindDeviceInfo2()
    override var isSupportHardDecoding = false
    override var noiseLevel = -1
    override var windowConfig = WindowConfig(0)

    val associcatChannels = arrayListOf<LCLocalSource>()

}
