package com.lc.lib.http.call

import compat.Platform

import android.text.TextUtils

import androidx.annotation.Keep

import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.lc.lib.http.http.LCHttpSignature
import com.lc.lib.http.util.XmlBeanUtils
import com.lc.stl.http.ApiDefinition
import com.lc.stl.http.CodeFilter
import com.lc.stl.http.HttpRequest

import app.download.callback.LiveDownloadCallback
import app.http.impl.NetworkManager
import app.net.SecureTransport
import app.net.TrustAllSocketFactory
import app.sign.CryptoUtils
import crypto.HashEncoder
import timing.TimeoutUtils

import java.net.URL
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit

import javax.net.ssl.X509TrustManager

import okhttp3.Call
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.internal.connection.RealCall

/**
 * Creator for DMS calls
 * DMS调用创建器
 * 处理设备请求的HTTP签名和请求构建
 */
@Keep
class DMSCallCreator(request: HttpRequest, codeFilter: CodeFilter) : HttpCallFactory(request, codeFilter) {
    override val dateHead get() = "Date"


    private fun buildDmsParam(param: Map<String, Any>, api: ApiDefinition): String {
        var paramString = ""
        try {
            paramString = XmlBeanUtils.mapToXml((param["body"] ?: HashMap<String, Any>()) as Map<*, *>)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>" + paramString +
                "</body>"
    }

    private fun buildUrl(param: Map<String, Any>, api: ApiDefinition): String {
        val stringBuilder = java.lang.StringBuilder()
        if (api.getRequestMethod() == 2) {
            stringBuilder.append(" /device/")
            stringBuilder.append(param["devId"])
            stringBuilder.append("/")
            stringBuilder.append(api.getApiName())
            val option = param["optional"]
            if (option != null) {
                stringBuilder.append("/").append(option)
            }
        } else {
            stringBuilder.append(" /device/")
            stringBuilder.append(param["devId"])
            stringBuilder.append("/")
            stringBuilder.append(api.getApiName())
            val option = param["optional"]
            if (option != null) {
                stringBuilder.append("/").append(option)
            }
        }
        return stringBuilder.toString()
    }

    override fun buildHeaders(
        request: HttpRequest,
        paramBody: String,
        url: String,
        date: String?
    ): Map<String, String> {

        val result: MutableMap<String, String> = HashMap()
        val signature = LCHttpSignature()
        signature.method = if (request.api.getRequestMethod() == 2) "POST" else "GET"

        if (TextUtils.isEmpty("")) {
            signature.region = ""
        }

        try {
            val urlObj = URL(url)
            signature.uriPath = urlObj.toURI().rawPath
            signature.uriQuery = urlObj.toURI().rawQuery
        } catch (e: Exception) {
            e.printStackTrace()
            return result
        }

        //生成ClientUa字符串
        val clientUa = JSONObject()
        try {
            // 主要基础信息
            clientUa.put("clientType", LiveDownloadCallback.uaAppName)
            clientUa.put("clientVersion", LiveDownloadCallback.uaAppVersion)
            clientUa.put("clientOV", LiveDownloadCallback.uaDeviceModel)
            clientUa.put("clientOS", LiveDownloadCallback.uaOsVersion)
            clientUa.put("terminalModel", LiveDownloadCallback.uaPlatform)
            clientUa.put("terminalId", LiveDownloadCallback.uaLanguage)
            clientUa.put("appid", LiveDownloadCallback.uaChannel)
            clientUa.put("project", LiveDownloadCallback.uaDeviceId)
            clientUa.put("language", LiveDownloadCallback.uaTimeZone)
            clientUa.put("clientProtocolVersion", LiveDownloadCallback.uaNetworkType)
            clientUa.put("timezoneOffset", LiveDownloadCallback.uaScreenSize)
            // 额外的一些业务需要的参数与ttid
            if (LiveDownloadCallback.uaExtraInfo != null) {
                //终端厂商品牌
                clientUa.put("terminalBrand", LiveDownloadCallback.uaExtraInfo);
            }
            if (LiveDownloadCallback.uaSdkVersion != null) {
                clientUa.put("ttid", LiveDownloadCallback.uaSdkVersion);
            }
            if (LiveDownloadCallback.uaExtName != null) {
                clientUa.put("terminalName", LiveDownloadCallback.uaExtName);
            }
            if (!TextUtils.isEmpty(LiveDownloadCallback.uaExtValue)) {
                clientUa.put("country", LiveDownloadCallback.uaExtValue);
            }
            if (!TextUtils.isEmpty(LiveDownloadCallback.uaExtTag)) {
                clientUa.put("userLabel", LiveDownloadCallback.uaExtTag);
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            return result
        }
        val str = clientUa.toString()
        val bytes = str.toByteArray(Charsets.UTF_8)
        val clientUaMd5 = HashEncoder.encode(bytes)
        signature.clientUaInfo = clientUaMd5

        signature.setVersion(LiveDownloadCallback.uaApiVersion)

        signature.contentMd5 = HashEncoder.encode(
            HashEncoder.digest(paramBody)
        )
        signature.setUsername(NetworkManager.getInstance().tokenPath)
        signature.nonceCode = CryptoUtils.randomString()
        val dataString = date ?: ""
        if (TextUtils.isEmpty(dataString)) {
            signature.setDate(Date())
        } else {
            signature.dateString = dataString
        }
        if (NetworkManager.getInstance().lastUrl != null) {
            signature.sessionId = NetworkManager.getInstance().lastUrl
        }
        signature.svnRev = "191204"
        signature.setContentType(request.api.contentType)
        try {
            val pcSignature = signature.signSaas(NetworkManager.getInstance().defaultPath)
            result.put("Content-MD5", signature.contentMd5)
            result.put("x-pcs-username", signature.username)
            result.put("x-pcs-apiver", signature.svnRev)
            result.put("x-pcs-nonce", signature.nonceCode)
            result.put("x-pcs-date", signature.dateString)
            if (signature.sessionId != null) {
                result.put("x-pcs-session-id", signature.sessionId)
            }
            result.put("x-pcs-signature", pcSignature)
            result.put("x-pcs-client-ua", signature.clientUaInfo)
            if (!TextUtils.isEmpty(signature.requestId)) {
                result.put("x-pcs-request-id", signature.requestId)
            }
            if (!TextUtils.isEmpty(signature.region)) {
                result.put("x_pcs_region", signature.region)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    override fun createCall(request: HttpRequest, date: String?): Call? {
        val params = this.request.params
        val api = this.request.api
        val method = api.getRequestMethod()

        // 获取网络管理器实例
        val networkManager = NetworkManager.getInstance()
        // 构建请求
        val reqBuilder: Request.Builder = Request.Builder()


        // 构建完整的URL
        val url = networkManager.host + buildUrl(params!!, api)
        // 构建非加密的载荷
        val plainData: String = buildDmsParam(params, api)

        // 根据HTTP方法处理载荷数据
        if (method == 2) {
            reqBuilder.e(
                RequestBody.create(
                    MediaType.Companion.b("application/xml; charset=utf-8"),
                    plainData
                )
            )
        } else {
            reqBuilder.b()
        }

        reqBuilder.c = Headers.of(buildHeaders(request, plainData, url, date)).d()
        val clientBuilder = OkHttpClient.Builder()

        clientBuilder.v = TimeoutUtils.checkDuration(
            "timeout", request.timeout(),
            TimeUnit.MILLISECONDS
        )
        clientBuilder.w = TimeoutUtils.checkDuration(
            "timeout", request.timeout(),
            TimeUnit.MICROSECONDS
        )
        clientBuilder.x = TimeoutUtils.checkDuration(
            "timeout", request.timeout(),
            TimeUnit.MICROSECONDS
        )

        val sslSocketFactory: SecureTransport = SecureTransport.Holder.sSLSocketFactory
        val trustAllSocketFactory: TrustAllSocketFactory = TrustAllSocketFactory()

        if (sslSocketFactory != clientBuilder.s) {
            clientBuilder.z = null
        }

        clientBuilder.s = sslSocketFactory

        if (trustAllSocketFactory != clientBuilder.o) {
            clientBuilder.z = null
        }

        clientBuilder.o = trustAllSocketFactory

        val platform = Platform.platform
        val trustManager: X509TrustManager = platform.trustManager(trustAllSocketFactory)
            ?: throw java.lang.IllegalStateException(
                "Unable to extract the trust manager on "
                        + platform + ", " + "sslSocketFactory is " + TrustAllSocketFactory::class
                    .java
            )

        clientBuilder.p = trustManager
        val p: X509TrustManager = clientBuilder.p!!
        clientBuilder.u = platform.buildCertificateChainCleaner(p)
        reqBuilder.f(url)
        val okRequest = reqBuilder.a()
        val client = networkManager.client
        val call: Call = RealCall(client, okRequest)
        return call
    }
}
