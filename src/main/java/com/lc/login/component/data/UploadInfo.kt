/*
 * Holds an upload token, address and TLS port, and the upload kinds in UploadType.
 */
package com.lc.login.component.data

import com.lc.btl.lf.bean.DataInfo

class UploadInfo : DataInfo() {
    enum class UploadType {
        faceMember, customRingtone, replyRingtone, strangerRemind
    }

    var token: String? = null
    var addr: String? = null
    var tlsPort: String? = null
}
