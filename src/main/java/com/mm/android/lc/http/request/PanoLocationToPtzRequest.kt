/*
 * Carries a panorama point as integer X and Y, both zero until set.
 */
package com.mm.android.lc.http.request

import com.mm.android.lc.base.BaseRequest

/**
 * 全景图定位PTZ请求
 *
 */
class PanoLocationToPtzRequest : BaseRequest() {
    var PanoX: Int = 0

    var PanoY: Int = 0
}
