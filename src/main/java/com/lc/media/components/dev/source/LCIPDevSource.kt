package com.lc.media.components.dev.source

//Källspelning för lokal IP live
class LCIPDevSource : BaseDevSource() {
    var isPrivate: Boolean = false  //Om det ska ställas in på en privat IP
    /**
     * Both ports stay 0 and localIP stays empty until the caller assigns them.
     */
    var localHttpPort: Int = 0      //Lokal IP http port
    var localRtspPort: Int = 0      //Lokal IP rtsp-port
    var localIP: String = ""        //Lokal IP-adress
    var messageTimeout: Int = 0
    var isTls = false
    var isMainStream = true
}
