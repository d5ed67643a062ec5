/*
 * Adds a local IP, RTSP and HTTP ports, and TLS and private flags to LCRealSource; both ports
 * default to 0.
 */
package com.lc.media.components.live.source

class LCIPLiveSource : LCRealSource() {
    var localIP = ""
    var localRtspPort: Int = 0
    var localHttpPort: Int = 0
    var isTls = false
    var isPrivate = false


}
