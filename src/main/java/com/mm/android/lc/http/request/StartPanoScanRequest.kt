/*
 * Request opening the panorama scan page with an optional secret key, which is null by default.
 */
package com.mm.android.lc.http.request

import com.mm.android.lc.base.BaseRequest

/**
 * 全景图打开扫描网页
 *
 */
class StartPanoScanRequest : BaseRequest() {
    var SecretKey: String? = null
}
