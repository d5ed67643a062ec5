package com.lc.login.component.provider

import com.telberen.client.api.user.account.GrantingCredit
import http.civil.CivilClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.melsatia.ResultCallback

internal suspend fun AccountProvider.grantingCredit(
    type: String,
    account: String,
    validCode: String,
    callBack: ResultCallback
) {
    // Holds the IO block's result so it can be handed to the Main-thread callback.
    var responseData: GrantingCredit.ResponseData? = null
    try {
        withContext(Dispatchers.IO) {
            // 子线程网络请求参数
            val request = GrantingCredit()
            request.data.type = type
            request.data.account = account
            request.data.validCode = validCode
            // IO线程执行网络请求
            val response = CivilClient.getInstance().requestWithTimeOut(request, 60 * 1000)
            // A response of another type throws here and is reported through onError2.
            responseData = (response as GrantingCredit.Response).data
        }
        // 主线程执行成功回调
        withContext(Dispatchers.Main) {
            // With null data neither onSuccess nor onError2 is called.
            responseData?.let {
                callBack.onSuccess(it)
            }
        }
    } catch (e: Exception) {
        // 切换到主线程处理结果
        withContext(Dispatchers.Main) {
            callBack.onError2(e)
        }
    }
}
