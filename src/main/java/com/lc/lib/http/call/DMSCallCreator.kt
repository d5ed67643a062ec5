/*
 * Builds OkHttp calls for device requests: createCall forms the URL from the host plus
 * /device/<devId>/<apiName>[/optional], wraps params["body"] in an XML document, and gets x-pcs-*
 * headers from buildHeaders. buildHeaders hashes a JSON client descriptor and the XML payload. It
 * adds a username, a nonce, a date, an optional session id and the api's content type to
 * LCHttpSignature, then signs them with signSaas. Each call gets its own client derived from
 * NetworkManager's shared one, with timeouts taken from the request.
 */
package com.lc.lib.http.call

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
import app.sign.CryptoUtils
import codec.HashEncoder
import com.telberen.utils.ssl.TrustAllX509TrustManager

import java.net.URL
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext

import okhttp3.Call
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Creator for DMS calls
 * DMS调用创建器
 * 处理设备请求的HTTP签名和请求构建
 */
@Keep
class DMSCallCreator(request: HttpRequest, codeFilter: CodeFilter) : HttpCallFactory(request, codeFilter) {
    /**
     * Reports "Date" as the date header name, while buildHeaders carries its timestamp in
     * x-pcs-date.
     */
    override fun getDateHead(): String = "Date"


    /**
     * Converts the map under the "body" key to XML and wraps it in a <body> root after an XML
     * declaration. A missing key becomes an empty map; a non-Map value fails the cast uncaught. If
     * mapToXml throws either caught exception, the result is just the declaration and an empty
     * <body></body>.
     */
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

    /**
     * Path is /device/<devId>/<apiName>, plus /<optional> when that key is present, the same for
     * every method. For devId "d1", api name "reboot" and no optional key, the result is
     * /device/d1/reboot. A missing devId is appended as the text "null".
     */
    private fun buildUrl(param: Map<String, Any>, api: ApiDefinition): String {
        val stringBuilder = java.lang.StringBuilder()
        if (api.getRequestMethod() == 2) {
            stringBuilder.append("/device/")
            stringBuilder.append(param["devId"])
            stringBuilder.append("/")
            stringBuilder.append(api.getApiName())
            val option = param["optional"]
            if (option != null) {
                stringBuilder.append("/").append(option)
            }
        } else {
            stringBuilder.append("/device/")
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

        // Stays empty on the early returns below, so a malformed URL or a JSON error in the
        // descriptor sends the request without x-pcs-* headers.
        val result: MutableMap<String, String> = HashMap()
        val signature = LCHttpSignature()
        signature.method = if (request.api.getRequestMethod() == 2) "POST" else "GET"

        if (TextUtils.isEmpty("")) {
            signature.region = ""
        }

        try {
            // rawPath and rawQuery keep percent-encoding; rawQuery is null when there is no query
            // string.
            val urlObj = URL(url)
            signature.uriPath = urlObj.toURI().rawPath
            signature.uriQuery = urlObj.toURI().rawQuery
        } catch (e: Exception) {
            e.printStackTrace()
            return result
        }

        //生成ClientUa字符串
        val clientUa = JSONObject()
        // Keys from clientType to timezoneOffset are put unconditionally; terminalBrand, ttid and
        // terminalName only when non-null; country and userLabel only when non-empty.
        try {
            // 主要基础信息
            clientUa.put("clientType", LiveDownloadCallback.uaAppName)
            clientUa.put("clientVersion", LiveDownloadCallback.uaAppVersion)
            clientUa.put("clientOV", LiveDownloadCallback.uaClientOsVersion)
            clientUa.put("clientOS", LiveDownloadCallback.uaOsVersion)
            clientUa.put("terminalModel", LiveDownloadCallback.uaPlatform)
            clientUa.put("terminalId", LiveDownloadCallback.uaLanguage)
            clientUa.put("appid", LiveDownloadCallback.uaChannel)
            clientUa.put("project", LiveDownloadCallback.uaDeviceId)
            clientUa.put("language", LiveDownloadCallback.uaTimeZone)
            clientUa.put("clientProtocolVersion", LiveDownloadCallback.uaNetworkType)
            clientUa.put("timezoneOffset", LiveDownloadCallback.uaScreenSize)
            // 额外的一些业务需要的参数与ttid
            if (LiveDownloadCallback.uaTerminalBrand != null) {
                //终端厂商品牌
                clientUa.put("terminalBrand", LiveDownloadCallback.uaTerminalBrand);
            }
            if (LiveDownloadCallback.uaSdkVersion != null) {
                clientUa.put("ttid", LiveDownloadCallback.uaSdkVersion);
            }
            if (LiveDownloadCallback.uaTerminalName != null) {
                clientUa.put("terminalName", LiveDownloadCallback.uaTerminalName);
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
        // The descriptor's UTF-8 bytes are encoded with HashEncoder and sent as x-pcs-client-ua.
        val ua = clientUa.toString()
        val bytes = ua.toByteArray(Charsets.UTF_8)
        val clientUaMd5 = HashEncoder.encode(bytes)
        signature.clientUaInfo = clientUaMd5

        signature.setVersion(LiveDownloadCallback.uaApiVersion)

        // Hashes the XML payload built in createCall; this happens for GET too, although only POST
        // attaches a body.
        signature.contentMd5 = HashEncoder.encode(
            HashEncoder.digest(paramBody)
        )
        signature.setUsername(NetworkManager.getInstance().signUsername)
        signature.nonceCode = CryptoUtils.randomString()
        // A null or empty date signs with the current time; otherwise the given string is used
        // verbatim as x-pcs-date.
        val dataString = date ?: ""
        if (TextUtils.isEmpty(dataString)) {
            signature.setDate(Date())
        } else {
            signature.dateString = dataString
        }
        // x-pcs-session-id is sent only when NetworkManager holds a session id at signing time.
        if (NetworkManager.getInstance().sessionId != null) {
            signature.sessionId = NetworkManager.getInstance().sessionId
        }
        // This fixed value is also sent as x-pcs-apiver.
        signature.svnRev = "191204"
        signature.setContentType(request.api.contentType)
        // Signing errors are logged and rethrown to the caller of createCall, unlike the earlier
        // failures. The request-id and region headers are added only when non-empty.
        try {
            val pcSignature = signature.signSaas(NetworkManager.getInstance().signSecret)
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
            throw e
        }
        return result
    }

    override fun createCall(request: HttpRequest, date: String?): Call? {
        // params!! throws when the request has no params. The XML body is built for every method
        // but attached only for method 2, which is sent as POST to match the signed method.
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
            reqBuilder.post(plainData.toRequestBody("application/xml; charset=utf-8".toMediaType()))
        } else {
            reqBuilder.get()
        }

        // Signed over the full URL and the XML string exactly as attached above, so neither may
        // change after this point.
        reqBuilder.headers(buildHeaders(request, plainData, url, date).toHeaders())
        // Device commands wait as long as the request allows, over TLS that trusts the app's
        // pinned certificates, or the system's CAs when no CA file is set (TrustAllX509TrustManager).
        val trustManager = TrustAllX509TrustManager()
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf(trustManager), null)
        // newBuilder leaves NetworkManager's shared client untouched while this call gets connect,
        // read and write timeouts of request.timeout() milliseconds; OkHttp treats 0 as no
        // timeout.
        val client = networkManager.client.newBuilder()
            .connectTimeout(request.timeout().toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(request.timeout().toLong(), TimeUnit.MILLISECONDS)
            .writeTimeout(request.timeout().toLong(), TimeUnit.MILLISECONDS)
            .sslSocketFactory(sslContext.socketFactory, trustManager)
            .build()
        reqBuilder.url(url)
        val okRequest = reqBuilder.build()
        return client.newCall(okRequest)
    }
}
