/*
 * Holds an image verification code: its id, the Base64 image and its lifetime in seconds. toString
 * prints all three values on separate lines.
 */
package com.lc.login.component.data

import com.lc.btl.lf.bean.DataInfo

class UniImageValidCodeInfo : DataInfo() {
    var codeId: String? = null
    var image: String? = null //base64编码图片
    var expiredTime: Int = 0 //有效时间(秒)

    override fun toString(): String {
        return """
             codeId == $codeId
             image == $image
             expiredTime == $expiredTime
             """.trimIndent()
    }
}
