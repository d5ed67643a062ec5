/*
 * Holds one NVR device's ids, media configuration, callback router and property map. It also holds
 * mutable status, authorization, bind and connection-state fields that can change after creation,
 * and gets value-based equals and copy as a data class.
 */
package nvr

import com.tellaza.pad.cache.MediaConfig
import com.tellaza.pad.mine.takephoto.model.CallbackRouter

data class LCNVRDeviceInfo(val nvrDid: String?,
                         val nvrPid: String?,
                         val nvrMediaConfig: MediaConfig?,
                         val channelRefs: CallbackRouter?,
                         val deviceProperties:Map<String,Any?>,
                         var status: String?,
                         var nvrAuthStatus: Boolean,
                         var ifAuthBind: Boolean,
                         var connectState: Int) {
}
