/*
 * Pairs a legal document type with its web URL and update time, and defines the type keys and
 * default URL constants for the registration and privacy texts.
 */
package com.lc.login.component.data

import com.lc.btl.lf.bean.DataInfo

/****
 *
 *  获取登录注册页中公司相关声明
 *  包括：服务条款，隐私政策
 *
 ****/
class WebUrlInfo(type: String, weburl: String, updateTime: String) : DataInfo() {
    /**
     * Declared without initialisers; the init block assigns all three from the constructor
     * parameters.
     */
    var type: String
    var weburl: String
    var updateTime: String

    companion object {
        const val AGREEMENT_CENTER = "agreementCenter" //法务协议中心相关条目


        const val USER_REGISTER_PROTOCOL = "padUserRegisterProtocol" //用户注册协议相关
        const val PRIVACY_PROTOCOL = "privacyPolicy" //隐私政策协议相关

        /**
         * The two default constants further down repeat these same registration and privacy
         * addresses, so a change to one address has to be made in both places.
         */
        const val DEFAULT_USER_REGISTER_PROTOCOL = "https://app.vendor.example/webFront/agreement/registerPad.html"
        const val DEFAULT_PRIVACY_PROTOCOL = "https://app.vendor.example/webFront/agreement/privacyPad.html"
        const val DEFAULT_PRIVACYS_PROTOCOL = "https://app.vendor.example/webFront/agreement/privacyRelatedPad.html"

        const val DEFAULT_LORRENO_PRIVATE_POLICY_PROTOCOL = "https://app.vendor.example/webFront/agreement/privacyPad.html" //隐私政策 默认
        const val DEFAULT_LORRENO_SERVICE_POLICY_PROTOCOL = "https://app.vendor.example/webFront/agreement/registerPad.html" //用户注册协议 默认

    }

    init {
        this.type = type
        this.weburl = weburl
        this.updateTime = updateTime
    }


}
