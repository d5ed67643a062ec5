/*
 * Settings shared by every playback source; Serializable, so sources can go through Java object
 * serialization.
 */
package com.lc.media.components.source

import app.device2.BindDeviceInfo2
import app.ui.margin.WindowConfig
import java.io.Serializable

interface BaseSource: Serializable {
    var bindDeviceInfo: BindDeviceInfo2
    var noiseLevel: Int
    var windowConfig: WindowConfig
    var isSupportHardDecoding: Boolean
}
