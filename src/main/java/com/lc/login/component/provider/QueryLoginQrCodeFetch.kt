/*
 * Queries a login QR code by its loginCode with one blocking request and stores the response data
 * in the shared Ref.
 */
package com.lc.login.component.provider

import com.telberen.client.api.user.account.QueryLoginQRCode
import com.lc.stl.exception.BusinessException
import http.civil.CivilClient
import kotlin.jvm.internal.Ref

/**
 * 同步 HTTP 拉取，得到 data 后写入 ref。无 data → BusinessException(9)，交由错误段处理。
 */
internal suspend fun AccountProvider.queryLoginQrCodeFetch(result: Ref.ObjectRef<QueryLoginQRCode.ResponseData?>, loginCode: String) {
    val response = CivilClient.getInstance().requestWithTimeOut(
        QueryLoginQRCode().also { it.data.loginCode = loginCode },
        60000
    ) as QueryLoginQRCode.Response?
    result.element = response?.data ?: throw BusinessException(9)
}
