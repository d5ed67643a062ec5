/*
 * Builds signed OkHttp calls for the x-lcd header protocol. createCall serializes the request
 * params to JSON, picks POST or GET from the API's requestMethod, and joins a host with the API
 * name to form the URL. It then asks buildHeaders for the header map. buildHeaders fills an
 * LCHttpSignature with an encoded client UA, a Content-MD5 over at most the first 128 body
 * characters, the sign username, a random nonce, the date and the session id. It signs that with
 * the sign secret and copies the parts into x-lcd-* and x-* headers, reading shared state from the
 * NetworkManager singleton and the static LiveDownloadCallback fields.
 */
package com.lc.lib.http.call

import android.os.Build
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
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Date

@Keep
class LCDSaasCallCreator(request: HttpRequest, codeFilter: CodeFilter?) : HttpCallFactory(request, codeFilter) {
    /*
 计算请求头中的 Content-MD5：
 body 字符串超过 128 个字符时只取前 128 个字符，再取其 MD5 值（十六进制字符串）；
 */
    private fun md5OfFirst128Chars(body: String): String {
        // Shadows the read-only parameter so the string can be cut in place.
        var body = body
        // Length counts UTF-16 chars, not bytes. Example: a 300-char body is hashed as chars 0 to
        // 127, while a body of 128 chars or fewer is hashed whole.
        if (body.length > 128) {
            body = body.substring(0, 128)
        }
        return getMD5(body)
    }

    /**
     * Collects the client description from the static LiveDownloadCallback fields into a fastjson
     * object and encodes the UTF-8 bytes of its JSON text with HashEncoder; the result becomes the
     * x-lcd-client-ua header. Both appid and appClient carry uaChannel.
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
            put("appClient", LiveDownloadCallback.uaChannel)
            put("timezoneOffset", LiveDownloadCallback.uaScreenSize)
            put("project", LiveDownloadCallback.uaDeviceId)
            put("language", LiveDownloadCallback.uaTimeZone)
        }
        return HashEncoder.encode(jsonObject.toString().encodeToByteArray())
    }

    private fun getHost(api: ApiDefinition, clientHost: String): String {
        var apiHost = ""
        if (api.host != null && api.host?.host != null) {
            apiHost += if (clientHost.startsWith("https")) {
                "https://" + api.host?.host
            } else {
                "http://" + api.host?.host
            }
        }
        // Reached when the API has no host or its host field is null.
        if (apiHost.isEmpty()) {
            return clientHost
        }
        return apiHost
    }

    /**
     * Returns the MD5 digest as 32 lowercase hex characters, or an empty string if MD5 or UTF-8 is
     * unavailable.
     */
    private fun getMD5(info: String): String {
        try {
            val instance: MessageDigest = MessageDigest.getInstance("MD5")
            instance.update(info.toByteArray(charset("UTF-8")))
            val digest: ByteArray = instance.digest()
            val buffer: StringBuffer = StringBuffer()
            for (b: Byte in digest) {
                // Masking to 0..255 keeps negative bytes from turning into eight-digit hex.
                // Example: byte -1 becomes 255, written ff; byte 10 becomes a, which the branch
                // below pads to 0a.
                val value: Int = b.toInt() and 0xFF
                if (Integer.toHexString(value).length == 1) {
                    buffer.append("0").append(Integer.toHexString(value))
                } else {
                    buffer.append(Integer.toHexString(value))
                }
            }
            return buffer.toString()
        } catch (e: NoSuchAlgorithmException) {
            return ""
        } catch (e: UnsupportedEncodingException) {
            return ""
        }
    }

    /**
     * Same key that buildHeaders writes the date under.
     */
    override fun getDateHead(): String {
        return "x-lcd-date"
    }

    /**
     * Fills the signature from NetworkManager and LiveDownloadCallback, signs it with the sign
     * secret and the content MD5, then copies its fields into the map. If anything in the second
     * try throws, the exception is printed and the headers set so far are returned.
     */
    override fun buildHeaders(request: HttpRequest, paramBody: String, url: String, date: String?): MutableMap<String, String?> {
        val headers = HashMap<String, String?>()
        val networkManager = NetworkManager.getInstance()
        val signature = LCHttpSignature().apply {
            clientUaInfo = buildClientUA()
            version = LiveDownloadCallback.uaProtocolVersion
            // paramBody is the JSON string that createCall also sends as the POST body.
            contentMd5 = md5OfFirst128Chars(paramBody)
            username = networkManager.signUsername
            // A fresh random nonce for every header build.
            nonceCode = CryptoUtils.randomString()
            // A null or empty date falls back to the current time through setDate; otherwise the
            // given string is kept unchanged.
            if (TextUtils.isEmpty(date ?: "")) {
                setDate(Date())
            } else {
                dateString = date ?: ""
            }
            // The session id is left unset when sessionId is null.
            if (networkManager.sessionId != null) {
                sessionId = networkManager.sessionId
            }
            contentType = request.api.contentType
        }
        try {
            // Signing runs before any header is written, so if it throws the returned map is
            // empty.
            val signLcdSaas: String = signature.signLcdSaas(networkManager.signSecret, signature.contentMd5)
            headers["content-md5"] = signature.contentMd5
            // Content-Type is set to JSON here whatever signature.contentType holds.
            headers["Content-Type"] = "application/json"
            headers["x-lcd-client-ua"] = signature.clientUaInfo
            headers["x-lcd-date"] = signature.dateString
            headers["x-lcd-nonce"] = signature.nonceCode
            headers["x-lcd-session-id"] = signature.sessionId
            headers["x-lcd-signature"] = signLcdSaas
            headers["x-lcd-user-key"] = signature.username
            headers["x-lcd-country"] = LiveDownloadCallback.uaExtValue
            NetworkManager.getInstance()
            // token 始终为空，不会写入请求头
            if (!TextUtils.isEmpty(null)) {
                NetworkManager.getInstance()
                headers["token"] = null
            }
            // These x-* headers repeat several UA fields in plain text next to the encoded
            // x-lcd-client-ua.
            headers["x-user-key"] = signature.username
            headers["x-app-id"] = LiveDownloadCallback.uaChannel
            headers["x-client-version"] = LiveDownloadCallback.uaAppVersion
            headers["x-terminal-id"] = LiveDownloadCallback.uaLanguage
            headers["x-terminal-model"] = LiveDownloadCallback.uaPlatform
            headers["x-terminal-brand"] = Build.BRAND
            headers["x-terminal-type"] = LiveDownloadCallback.uaOsVersion
            headers["x-client-type"] = LiveDownloadCallback.uaAppName
            headers["x-client-os"] = LiveDownloadCallback.uaOsVersion
            headers["x-client-ov"] = LiveDownloadCallback.uaClientOsVersion
            headers["x-language"] = LiveDownloadCallback.uaTimeZone
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return headers
    }

    /**
     * Body string, method, URL and headers are built in that order, because buildHeaders needs the
     * finished body string for its MD5.
     */
    override fun createCall(request: HttpRequest, date: String?): Call {
        val params: Map<String, Any?> = request.params ?: LinkedHashMap()
        val apiDefinition: ApiDefinition = this.request.api
        val requestMethod: Int = apiDefinition.requestMethod
        val networkManager: NetworkManager = NetworkManager.getInstance()
        val builder: Request.Builder = Request.Builder()
        val bodyParams = mutableMapOf<String, Any>()
        val paramString: String
        // If object_any_params is missing, an empty Any is serialized. Other param types wrap the
        // whole map as data, so a null params map becomes data holding an empty map.
        if (request.api.paramType == 6) {
            // 直接序列化 object_any_params，不包一层 data
            paramString = JsonUtil.toJson(params["object_any_params"] ?: Any())
        } else {
            bodyParams["data"] = params
            paramString = JsonUtil.toJson(bodyParams)
        }
        request.api.paramEncipher
        // requestMethod 2 means POST; any other value issues a GET with no body, though the MD5
        // header is still taken over paramString.
        if (requestMethod == 2) {
            val postBody: RequestBody = paramString.toRequestBody("application/json; charset=utf-8".toMediaType())
            builder.post(postBody)
        } else {
            builder.get()
        }
        // The API name is appended directly after the host with no separator added.
        val url: String = getHost(request.api, networkManager.host ?: "") + apiDefinition.apiName
        val headers = buildHeaders(request, paramString, url, date)
        // The timeout travels as a header, filled from the base class getTimeOut.
        headers["timeout"] = getTimeOut(request)
        builder.headers((headers as Map<String, String>).toHeaders())
        builder.url(url)
        val httpRequest: Request = builder.build()
        // Returns a Call on the shared client that has not run yet.
        return networkManager.client.newCall(httpRequest)
    }
}
