/*
 * Exposes a login code and a QR image string through getters only; both are vals initialised to
 * empty strings.
 */
package com.lc.login.component.data

import com.lc.btl.lf.bean.DataInfo

/****
 *
 *  获取登录二维码的返回接口
 *
 ****/
class GetLoginQRCodeInfo : DataInfo(){

    private val loginCode: String = ""
    private val QRCodeImage: String = ""

    fun getLoginCode():String{return loginCode}
    fun getQRCodeImage():String{return QRCodeImage}

}
