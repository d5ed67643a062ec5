package com.lc.media.components.live.source

import com.lc.media.components.source.RemoteSource

open class LCRealSource : RemoteSource() {
    //鉴权码
    var authName: String? = null
    var authPassword: String? = null
    var isMainStream = true

    // The stored value is kept, but reads always build the key from pid, did and cid
    var sourceKey: String = ""
        get() = "$pid" + "$" + "$did" + "$" + "${cid}"

    /**
     * Matches only LCRealSource instances with the same pid$did$cid key and bindDid, e.g. "p$d$1"
     * never equals "p$d$2".
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is LCRealSource) {
            return false
        }
        return sourceKey == other.sourceKey && this.bindDeviceInfo.bindDid == other.bindDeviceInfo.bindDid
    }


}
