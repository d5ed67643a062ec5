/*
 * Describes one entry point with text, icon and URL fields, and a show flag that starts as false.
 */
package com.lc.device.vas

import java.io.Serializable

class VasInlet : Serializable {
    var cloudUrl: String? = null
    var desc: String? = null
    var enter_from: String? = null
    var icon: String? = null
    var inletName: String? = null
    var show = false
}
