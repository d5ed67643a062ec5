package com.mm.android.lc.http.request

import com.mm.android.lc.base.BaseRequest

/**
 * 全景图退出扫描网页
 *
 */
class StopPanoScanRequest : BaseRequest()
