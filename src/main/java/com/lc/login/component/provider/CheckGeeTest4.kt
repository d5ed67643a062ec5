/*
 * Sends a GeeTest v4 captcha check with the caller's captcha fields on the IO dispatcher, converts
 * the response data into a CheckGeeTestValidInfo, and hands it to the callback on the main
 * dispatcher. Request failures, including a response without data, reach onError2 instead.
 */
package com.lc.login.component.provider

import com.google.gson.reflect.TypeToken
import com.telberen.client.api.common.validcode.CheckGeeTest4
import com.lc.login.component.data.CheckGeeTestValidInfo
import com.lc.stl.exception.BusinessException
import app.util.GsonUtils
import app.util.Logger
import http.civil.CivilClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.melsatia.ResultCallback

suspend fun checkGeeTest4Internal(
    accountProvider: AccountProvider,
    lotNumber: String?,
    captchaOutput: String?,
    passToken: String?,
    genTime: String?,
    captchaId: String,
    captchaMetaData: String,
    account: String?,
    usage: String,
    callBack: ResultCallback) {
    try {
        var checkGeeTestValidInfo:CheckGeeTestValidInfo? = null
        withContext(Dispatchers.IO) {
            // With no user manager nothing is sent, the info stays null and neither callback runs.
            if (accountProvider.userManager!= null) {
                val checkGeeTest4=CheckGeeTest4()
                val data=checkGeeTest4.data;
                data.lotNumber=lotNumber;
                data.captchaOutput=captchaOutput;
                data.passToken=passToken;
                data.captchaId=captchaId;
                data.genTime=genTime;
                data.captchaMetaData=captchaMetaData;
                data.account=account;
                data.usage=usage;
                // Waits up to 60000 ms; a null response or null data throws BusinessException(9),
                // which the catch routes to onError2.
                val response :CheckGeeTest4.Response? = CivilClient.getInstance().requestWithTimeOut(checkGeeTest4, 60000) as CheckGeeTest4.Response?
                var resultData=response?.data?:throw BusinessException(9);
                // The anonymous TypeToken subclass carries the generic target type that GsonUtils
                // uses to convert the raw data.
                checkGeeTestValidInfo=GsonUtils.convert<CheckGeeTestValidInfo>(resultData,object : TypeToken<CheckGeeTestValidInfo>() {}.type);
            }
            Logger.error("225650","doBusiness checkGeeTestValidInfo"+checkGeeTestValidInfo)
        }
        withContext(Dispatchers.Main) {
            checkGeeTestValidInfo?.let { callBack.onSuccess(it) }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            callBack.onError2(e)
        }
    }
}
