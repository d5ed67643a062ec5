package com.mm.android.lc.http.request

import com.mm.android.lc.base.BaseRequest

/**
 * 获取全景图扫描进度
 *
 */
class GetPanoScanProgressRequest : BaseRequest()
