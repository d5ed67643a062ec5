/*
 * Builds OkHttp calls for API names under the host's /pcs/v1/ path and signs each one with a set
 * of x-pcs headers. createCall wraps the request params as {"data": params} JSON. It sends POST
 * for request method 2 and GET for any other value, then hands that same body string and the final
 * URL to buildHeaders. buildHeaders fills an LCHttpSignature from the URL path and query, a client
 * UA JSON, a hash of the body, NetworkManager credentials and the date. It signs that with
 * NetworkManager's secret and copies the signed fields into the header map.
 */
package com.lc.lib.http.call

import android.text.TextUtils
import androidx.annotation.Keep
import app.download.callback.LiveDownloadCallback
import codec.HashEncoder
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.lc.lib.http.http.LCHttpSignature
import com.lc.stl.http.CodeFilter
import com.lc.stl.http.HttpRequest
import app.sign.CryptoUtils
import app.core.JsonUtil
import app.http.impl.NetworkManager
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
class SmbCallCreator(request: HttpRequest, codeFilter: CodeFilter) : HttpCallFactory(request, codeFilter) {

    /**
     * Must match the key buildHeaders writes from signature.dateString, so the date header lookup
     * and the signed header name agree.
     */
    override fun getDateHead(): String = "x-pcs-date"

    /**
     * Returns an empty map if the URL cannot be parsed or the client info JSON cannot be built.
     * If signSaas throws, the exception is passed on to the caller instead of returning headers.
     */
    override fun buildHeaders(request: HttpRequest, paramBody: String, url: String, date: String?): Map<String, String> {
        val headers = HashMap<String, String>()

        val token = ""
        val signature = LCHttpSignature()
        val method = request.api.requestMethod
        // Only requestMethod 2 is signed as POST; any other value is signed as GET, the same split
        // createCall uses for the verb it sends.
        signature.method = if (method == 2) "POST" else "GET"
        if (TextUtils.isEmpty(token)) {
            signature.region = ""
        }

        try {
            val javaURL = URL(url)
            signature.uriPath = javaURL.toURI().rawPath
            signature.uriQuery = javaURL.toURI().rawQuery
        } catch (e: Exception) {
            e.printStackTrace()
            return headers
        }

        // The UA JSON always holds the eleven fixed keys below. The later optional keys are added
        // only when their values are present.
        val clientInfo = JSONObject()
        try {
            clientInfo.put("clientType", LiveDownloadCallback.uaAppName)
            clientInfo.put("clientVersion", LiveDownloadCallback.uaAppVersion)
            clientInfo.put("clientOV", LiveDownloadCallback.uaClientOsVersion)
            clientInfo.put("clientOS", LiveDownloadCallback.uaOsVersion)
            clientInfo.put("terminalModel", LiveDownloadCallback.uaPlatform)
            clientInfo.put("terminalId", LiveDownloadCallback.uaLanguage)
            clientInfo.put("appid", LiveDownloadCallback.uaChannel)
            clientInfo.put("project", LiveDownloadCallback.uaDeviceId)
            clientInfo.put("language", LiveDownloadCallback.uaTimeZone)
            clientInfo.put("clientProtocolVersion", LiveDownloadCallback.uaNetworkType)
            clientInfo.put("timezoneOffset", LiveDownloadCallback.uaScreenSize)

            // terminalBrand, ttid and terminalName are skipped only when null. country and
            // userLabel below are also skipped when they are empty strings.
            val terminalBrand = LiveDownloadCallback.uaTerminalBrand
            if (terminalBrand != null) {
                clientInfo.put("terminalBrand", terminalBrand)
            }

            val sdkVersion = LiveDownloadCallback.uaSdkVersion
            if (sdkVersion != null) {
                clientInfo.put("ttid", sdkVersion)
            }

            val terminalName = LiveDownloadCallback.uaTerminalName
            if (terminalName != null) {
                clientInfo.put("terminalName", terminalName)
            }

            if (!TextUtils.isEmpty(LiveDownloadCallback.uaExtValue)) {
                clientInfo.put("country", LiveDownloadCallback.uaExtValue)
            }

            if (!TextUtils.isEmpty(LiveDownloadCallback.uaExtTag)) {
                clientInfo.put("userLabel", LiveDownloadCallback.uaExtTag)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            return headers
        }

        val ua = clientInfo.toString()
        // The encoded UA is signed and is also sent unchanged as x-pcs-client-ua.
        signature.clientUaInfo = HashEncoder.encode(ua.toByteArray())

        signature.version = LiveDownloadCallback.uaProtocolVersion
        // The hash covers the exact body string createCall built, so the body hash matches the
        // payload only if the body is not rebuilt after this call.
        signature.contentMd5 = HashEncoder.encode(HashEncoder.digest(paramBody))

        signature.username = NetworkManager.getInstance().signUsername
        // A new nonce is drawn on every call, so two calls never reuse a signature input through
        // this field.
        signature.nonceCode = CryptoUtils.randomString()
        // A null or empty date signs with the current time. Otherwise the caller's string is used
        // exactly as given.
        val signDate = date ?: ""
        if (signDate.isEmpty()) {
            signature.date = Date()
        } else {
            signature.dateString = signDate
        }
        // The session header at the end is written only when NetworkManager had a session id at
        // this point.
        if (NetworkManager.getInstance().sessionId != null) {
            signature.sessionId = NetworkManager.getInstance().sessionId
        }
        signature.svnRev = "191204"

        signature.contentType = request.api.contentType

        try {
            // Signing happens before any header is written. If signSaas throws, the map stays
            // unfilled and the exception reaches createCall, so no call is built.
            val pcSignature = signature.signSaas(NetworkManager.getInstance().signSecret)
            headers.put("Content-MD5", signature.contentMd5)
            headers.put("x-pcs-username", signature.username)
            headers.put("x-pcs-apiver", signature.svnRev)
            headers.put("x-pcs-nonce", signature.nonceCode)
            headers.put("x-pcs-date", signature.dateString)
            if (signature.sessionId != null) {
                headers.put("x-pcs-session-id", signature.sessionId)
            }

            headers.put("x-pcs-signature", pcSignature)
            headers.put("x-pcs-client-ua", signature.clientUaInfo)

            if (!TextUtils.isEmpty(signature.requestId)) {
                headers.put("x-pcs-request-id", signature.requestId)
            }

            if (!TextUtils.isEmpty(signature.region)) {
                headers.put("x_pcs_region", signature.region)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }

        return headers
    }

    override fun createCall(request: HttpRequest, date: String?): Call {
        val params = getRequest().params
        val api = getRequest().api
        val method = api.requestMethod

        val manager = NetworkManager.getInstance()
        val builder = Request.Builder()
        val cgiURL = String.format("%s/pcs/v1/%s", manager.host, api.apiName)
        var postJson = ""

        // With null params the body stays "", and that empty string is still what buildHeaders
        // hashes.
        if (params != null) {
            val data = HashMap<String, Any>()
            data["data"] = params
            postJson = JsonUtil.toJson(data)
        }

        if (method == 2) {
            builder.post(postJson.toRequestBody("application/json; charset=utf-8".toMediaType()))
        } else {
            builder.get()
        }

        // Headers come from the same postJson and cgiURL that are sent. If buildHeaders returned
        // its empty map, the request carries no x-pcs headers.
        builder.headers(buildHeaders(request, postJson, cgiURL, date).toHeaders())
        builder.url(cgiURL)
        val rb = builder.build()
        // The call is only created here; running it and handling its result is left to the caller.
        return manager.client.newCall(rb)
    }
}
