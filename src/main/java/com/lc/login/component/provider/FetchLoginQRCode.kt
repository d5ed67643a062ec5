/*
 * Requests a login QR code of the given size through CivilClient with timeout 60000, then converts
 * the response data to GetLoginQRCodeInfo with Gson; missing data throws BusinessException(9).
 */
package com.lc.login.component.provider

import app.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.telberen.client.TelberenResponse
import com.telberen.client.api.user.account.GetLoginQRCode
import com.lc.login.component.data.GetLoginQRCodeInfo
import com.lc.stl.exception.BusinessException
import http.civil.CivilClient
import java.lang.reflect.Type

fun AccountProvider.fetchLoginQRCode(width: Float, height: Float): GetLoginQRCodeInfo? {
    // Without helper no request is made and null is returned.
    if (helper != null) {
        val request = GetLoginQRCode().also { request ->
            with(request.data) {
                // toLong drops the fraction, so a height of 300.9 is sent as 300.
                this.height = height.toLong()
                this.width = width.toLong()
            }
        }
        val rsp: TelberenResponse = CivilClient.getInstance().requestWithTimeOut(request, 60000)
        val data = (rsp as GetLoginQRCode.Response).data
            ?: throw BusinessException(9)
        val type: Type = object : TypeToken<GetLoginQRCodeInfo>() {}.type
        val info: GetLoginQRCodeInfo = GsonUtils.convert(data, type)
        return info
    }
    return null
}
