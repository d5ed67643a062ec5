/*
 * Builds signed OkHttp calls that upload raw bytes to the /pcs/v1/ endpoints. The header and
 * signing steps follow the JSON x-pcs creator, but createCall signs one thing and sends another.
 * The MD5 and signature are taken over the JSON of a map whose data entry is an empty map. The
 * POST body is the byte array stored under key_stream in the request params, sent as
 * application/octet-stream. The URL is a host, then /pcs/v1/, then the API name, and shared state
 * comes from the NetworkManager singleton and LiveDownloadCallback.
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
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.URL
import java.util.Date

@Keep
class SaasStreamCallCreator(request: HttpRequest, codeFilter: CodeFilter?) : HttpCallFactory(request, codeFilter) {

    /**
     * Same key set as the JSON x-pcs creator's client UA, with the optional keys put only when
     * their fields are set; the HashEncoder output becomes x-pcs-client-ua.
     */
    private fun buildClientUA(): String {
        val jsonObject: JSONObject = JSONObject().apply {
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
            put("darkMode", "light")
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
        }
        return HashEncoder.encode(jsonObject.toString().encodeToByteArray())
    }

    /**
     * An API-specific host takes the client host's scheme; otherwise the client host is returned
     * as is.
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
     * The signature covers the method and the URL's raw path and query, so url must be the exact
     * URL that createCall sends to.
     */
    override fun buildHeaders(request: HttpRequest, paramBody: String, url: String, date: String?): MutableMap<String, String?> {
        val headers: MutableMap<String, String?> = HashMap()
        val networkManager: NetworkManager = NetworkManager.getInstance()
        val signature = LCHttpSignature().apply {
            method = if (request.api.requestMethod == 2) "POST" else "GET"
                if (TextUtils.isEmpty("")) {
                    region = ""
                }
            try {
                val path: String? = URL(url).toURI().rawPath
                val query: String? = URL(url).toURI().rawQuery
                uriPath = path
                uriQuery = query
            } catch (e: Exception) {
                e.printStackTrace()
                // A non-local return out of buildHeaders, so a malformed URL gives an empty header
                // map.
                return headers
            }
            clientUaInfo = buildClientUA()
            version = LiveDownloadCallback.uaProtocolVersion
            // paramBody is the JSON string from createCall, not the streamed bytes.
            contentMd5 = CryptoUtils.md5(paramBody)
            username = networkManager.signUsername
            nonceCode = CryptoUtils.randomString()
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
            // Failures are printed and rethrown to createCall.
            val signSaas: String = signature.signSaas(networkManager.signSecret)
            headers["Content-MD5"] = signature.contentMd5
            headers["x-pcs-username"] = signature.username
            headers["x-pcs-apiver"] = signature.svnRev
            headers["x-pcs-nonce"] = signature.nonceCode
            headers["x-pcs-date"] = signature.dateString
            // The session and request id headers appear only when those values are present.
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

    /**
     * Params are read only for key_stream; the signed string is built independently of them.
     */
    override fun createCall(request: HttpRequest, date: String?): Call {
        val params: MutableMap<String, Any?> = request.params ?: LinkedHashMap<String, Any?>()
        val apiDefinition: ApiDefinition = this.request.api
        val requestMethod: Int = apiDefinition.requestMethod
        val networkManager: NetworkManager = NetworkManager.getInstance()
        val builder: Request.Builder = Request.Builder()
        val postBodyString: String
        val url: String = (networkManager.host ?: "").let { host ->
            getHost(request.api, host)
        } + "/pcs/v1/" + apiDefinition.apiName
        val resultParams: MutableMap<String, Any> = mutableMapOf()
        // data is an empty map, so the signed string is the same for every upload.
        resultParams["data"] = mutableMapOf<String, Any>()
        postBodyString = JsonUtil.toJson(resultParams)
        // key_stream 不是字节数组时按空数据上传
        val streamBytes: ByteArray = params["key_stream"] as? ByteArray ?: byteArrayOf()
        // For any requestMethod other than 2, a GET is sent and the stream bytes are not attached.
        if (requestMethod == 2) {
            // Sends the whole array from offset 0 to its size; an empty array gives a zero-length
            // body.
            val postBody: RequestBody = streamBytes.toRequestBody("application/octet-stream".toMediaType(), 0, streamBytes.size)
            builder.post(postBody)
        } else {
            builder.get()
        }
        val headers = buildHeaders(request, postBodyString, url, date)
        // The timeout travels as a header from getTimeOut.
        headers["timeout"] = getTimeOut(request)
        builder.headers((headers as Map<String, String>).toHeaders())
        builder.url(url)
        val httpRequest: Request = builder.build()
        // Returns a Call on the shared client that has not run yet.
        return networkManager.client.newCall(httpRequest)
    }

}
