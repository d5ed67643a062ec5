/*
 * Builds signed OkHttp calls for the /pcs/v1/ endpoints with x-pcs headers. createCall forms the
 * URL as a host, then /pcs/v1/, then the API name. It wraps the params under data in JSON and
 * passes that string both to the POST body and to buildHeaders. buildHeaders parses the URL's raw
 * path and query into an LCHttpSignature, together with the method, body MD5, username, nonce,
 * date, session id, request id and a fixed API revision, then signs it and writes the x-pcs-*
 * headers. Shared state comes from the NetworkManager singleton and the static
 * LiveDownloadCallback fields.
 */
package com.lc.lib.http.call

import android.text.TextUtils
import androidx.annotation.Keep
import app.core.JsonUtil
import app.download.callback.LiveDownloadCallback
import app.http.impl.NetworkManager
import app.sign.CryptoUtils
import codec.HashEncoder
import com.alibaba.fastjson.JSONObject
import com.lc.lib.http.http.LCHttpSignature
import com.lc.stl.http.ApiDefinition
import com.lc.stl.http.CodeFilter
import com.lc.stl.http.HttpRequest
import okhttp3.Call
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Request
import okhttp3.RequestBody
import java.net.URL
import java.util.Date

@Keep
class SaasCallCreator(request: HttpRequest, codeFilter: CodeFilter?) : HttpCallFactory(request, codeFilter) {

    /**
     * Encodes the client description like the lcd creator, but adds clientProtocolVersion and
     * darkMode. terminalBrand, ttid and terminalName are put only when their fields are non-null,
     * and country and userLabel only when non-empty, so omitted keys are absent from the JSON
     * rather than null.
     */
    private fun buildClientUA(): String {
        val jsonObject = JSONObject().apply {
            put("clientType", LiveDownloadCallback.uaAppName)
            put("clientVersion", LiveDownloadCallback.uaAppVersion)
            put("clientOV", LiveDownloadCallback.uaClientOsVersion)
            put("clientOS", LiveDownloadCallback.uaOsVersion)
            put("terminalModel", LiveDownloadCallback.uaPlatform)
            put("terminalId", LiveDownloadCallback.uaLanguage)
            put("appid", LiveDownloadCallback.uaChannel)
            put("project", LiveDownloadCallback.uaDeviceId)
            put("language", LiveDownloadCallback.uaTimeZone)
            put("clientProtocolVersion", LiveDownloadCallback.uaNetworkType)
            put("timezoneOffset", LiveDownloadCallback.uaScreenSize)
            if (LiveDownloadCallback.uaTerminalBrand != null) {
                put("terminalBrand", LiveDownloadCallback.uaTerminalBrand)
            }
            if (LiveDownloadCallback.uaSdkVersion != null) {
                put("ttid", LiveDownloadCallback.uaSdkVersion)
            }
            if (LiveDownloadCallback.uaTerminalName != null) {
                put("terminalName", LiveDownloadCallback.uaTerminalName)
            }
            if (!TextUtils.isEmpty(LiveDownloadCallback.uaExtValue)) {
                put("country", LiveDownloadCallback.uaExtValue)
            }
            if (!TextUtils.isEmpty(LiveDownloadCallback.uaExtTag)) {
                put("userLabel", LiveDownloadCallback.uaExtTag)
            }
            put("darkMode", "light")
        }
        return HashEncoder.encode(jsonObject.toString().encodeToByteArray())
    }

    /**
     * An API-specific host takes the scheme of the client host; without one, the client host is
     * returned unchanged.
     */
    private fun getHost(api: ApiDefinition, clientHost: String): String {
        var apiHost = ""
        if (api.host != null && api.host?.host != null) {
            apiHost += if (clientHost.startsWith("https")) {
                "https://" + api.host?.host
            } else {
                "http://" + api.host?.host
            }
        }
        if (apiHost.isEmpty()) {
            return clientHost
        }
        return apiHost
    }

    /**
     * Same key that buildHeaders writes the date under.
     */
    override fun getDateHead(): String {
        return "x-pcs-date"
    }

    /**
     * The signature here also covers the HTTP method and the URL's path and query, so url must be
     * the final request URL that createCall builds.
     */
    override fun buildHeaders(request: HttpRequest, paramBody: String, url: String, date: String?): MutableMap<String, String?> {
        val headers = HashMap<String, String?>()
        val networkManager = NetworkManager.getInstance()
        val signature = LCHttpSignature().apply {
            method = if (request.api.requestMethod == 2) "POST" else "GET"
            if (TextUtils.isEmpty("")) {
                region = ""
            }
            // Raw path and query keep their percent-escapes as they appear in the URL.
            try {
                val path: String? = URL(url).toURI().rawPath
                val query: String? = URL(url).toURI().rawQuery
                this.uriPath = path
                this.uriQuery = query
            } catch (e: Exception) {
                e.printStackTrace()
                // This return leaves buildHeaders itself, not just the apply block, so a malformed
                // URL yields an empty header map.
                return headers
            }
            clientUaInfo = buildClientUA()
            version = LiveDownloadCallback.uaProtocolVersion
            // Hashes the whole body string through CryptoUtils, with no 128-char cut.
            contentMd5 = CryptoUtils.md5(paramBody)
            username = networkManager.signUsername
            nonceCode = CryptoUtils.randomString()
            // A null or empty date falls back to the current time; otherwise the given string is
            // kept.
            if (TextUtils.isEmpty(date ?: "")) {
                setDate(Date())
            } else {
                dateString = date ?: ""
            }
            if (networkManager.sessionId != null) {
                sessionId = networkManager.sessionId
            }
            if (request.requestId != null) {
                requestId = request.requestId
            }
            // Fixed API revision, sent as x-pcs-apiver.
            svnRev = "191204"
            contentType = request.api.contentType
        }
        try {
            // Any failure here is printed and rethrown, so createCall throws rather than returning
            // a call without these headers.
            val signSaas: String = signature.signSaas(networkManager.signSecret)
            headers["Content-MD5"] = signature.contentMd5
            headers["x-pcs-username"] = signature.username
            headers["x-pcs-apiver"] = signature.svnRev
            headers["x-pcs-nonce"] = signature.nonceCode
            headers["x-pcs-date"] = signature.dateString
            // The session id and request id headers are written only when those values are
            // present.
            if (signature.sessionId != null) {
                headers["x-pcs-session-id"] = signature.sessionId
            }
            headers["x-pcs-signature"] = signSaas
            headers["x-pcs-client-ua"] = signature.clientUaInfo
            if (!TextUtils.isEmpty(signature.requestId)) {
                headers["x-pcs-request-id"] = signature.requestId
            }
            if (!TextUtils.isEmpty(signature.region)) {
                headers["x_pcs_region"] = signature.region
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
        return headers
    }

    override fun createCall(request: HttpRequest, date: String?): Call {
        val params: MutableMap<String, Any?> = request.params ?: LinkedHashMap<String, Any?>()
        val apiDefinition: ApiDefinition = this.request.api
        val requestMethod: Int = apiDefinition.requestMethod
        val networkManager: NetworkManager = NetworkManager.getInstance()
        val builder: Request.Builder = Request.Builder()
        val postBodyString: String
        val url: String = (networkManager.host ?: "").let { host ->
            //app可能独立设置了host
            getHost(request.api, host)
        } + "/pcs/v1/" + apiDefinition.apiName
        // The body is params wrapped under data; a null params map becomes data holding an empty
        // map.
        val resultParams = HashMap<String, Any>()
        resultParams["data"] = params
        postBodyString = JsonUtil.toJson(resultParams)
        // requestMethod 2 means POST; other values send a GET with no body, while the MD5 header
        // still covers postBodyString.
        if (requestMethod == 2) {
            val postBody: RequestBody = postBodyString.toRequestBody("application/json; charset=utf-8".toMediaType())
            builder.post(postBody)
        } else {
            builder.get()
        }
        // Built after the URL and body because the signature needs both.
        val headers = buildHeaders(request, postBodyString, url, date)
        // The timeout travels as a header from the base class getTimeOut.
        headers["timeout"] = getTimeOut(request)
        builder.headers((headers as Map<String, String>).toHeaders())
        builder.url(url)
        val httpRequest: Request = builder.build()
        // Returns a Call on the shared client that has not run yet.
        return networkManager.client.newCall(httpRequest)
    }
}
