/*
 * Builds OkHttp calls for the civil API: createCall wraps the request params in a JSON envelope,
 * targets the host under /civil/api/<apiName>, and asks buildHeaders for x-hs-* authentication
 * headers. buildHeaders gives LCHttpSignature the method, URL path and query, an encoded client
 * descriptor from buildClientUA, a hash of the exact JSON body, a username, a nonce and a date. It
 * then signs them with the secret from NetworkManager. Client details are read from static
 * LiveDownloadCallback fields at call time, so later changes affect only later calls.
 */
package com.lc.lib.http.call

import android.text.TextUtils

import androidx.annotation.Keep

import com.alibaba.fastjson.JSONObject
import com.lc.lib.http.http.LCHttpSignature
import com.lc.stl.http.ApiDefinition
import com.lc.stl.http.CodeFilter
import com.lc.stl.http.HttpRequest

import app.core.JsonUtil
import app.download.callback.LiveDownloadCallback
import app.http.impl.NetworkManager
import app.sign.CryptoUtils
import codec.HashEncoder

import java.net.URL
import java.util.Date
import java.util.HashMap

import okhttp3.Call
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Creator for Civil API calls
 * 生活API调用创建器
 * 处理生活场景的签名和请求构建
 */
@Keep
class CivilCallCreator(request: HttpRequest, codeFilter: CodeFilter) : HttpCallFactory(request, codeFilter) {
    /**
     * Date header name reported by this creator; it matches the x-hs-date header that buildHeaders
     * writes.
     */
    override fun getDateHead(): String = "x-hs-date"


    override fun buildHeaders(
        request: HttpRequest,
        paramBody: String,
        url: String,
        date: String?
    ): Map<String, String> {

        // Filled only after signing succeeds; the early returns below hand back this map empty, so
        // the request goes out without x-hs-* headers.
        val result: MutableMap<String, String> = HashMap()
        val signature = LCHttpSignature()
        //设置HTTP鉴权寒素当中的Method参数
        signature.method = if (request.api.getRequestMethod() == 2) "POST" else "GET"

        if (TextUtils.isEmpty("")) {
            signature.region = ""
        }

        //设置HTTP鉴权寒素当中的uriPath参数和uriQuery参数
        try {
            // rawPath and rawQuery keep percent-encoding; rawQuery is null when the URL has no
            // query. A malformed URL is logged and yields no headers instead of an exception.
            val urlObj = URL(url)
            signature.uriPath = urlObj.toURI().rawPath
            signature.uriQuery = urlObj.toURI().rawQuery
        } catch (e: Exception) {
            e.printStackTrace()
            return result
        }

        //生成ClientUa字符串
        if ("" !== LiveDownloadCallback.uaAppName || "" !== LiveDownloadCallback.uaAppVersion || "" !== LiveDownloadCallback.uaClientOsVersion || "" !== LiveDownloadCallback.uaPlatform || "" !== LiveDownloadCallback.uaLanguage) {
            // A failure while building the client descriptor also returns the empty map.
            try {
                val jsonObject = buildClientUA()
                signature.clientUaInfo = jsonObject
            } catch (e: Exception) {
                return result
            }
        }
        signature.oldvAppid = ""
        signature.oldvProject = ""
        signature.version = LiveDownloadCallback.uaApiVersion
        // Hashes the same JSON string that createCall sends as the POST body; for GET the envelope
        // is hashed even though no body is sent.
        signature.contentMd5 = CryptoUtils.md5(paramBody)
        signature.username = NetworkManager.getInstance().signUsername
        signature.nonceCode = CryptoUtils.randomString()
        // A null or empty date signs with the current time; otherwise the given string is used
        // verbatim as x-hs-date.
        val dataString = date ?: ""
        if (TextUtils.isEmpty(dataString)) {
            signature.setDate(Date())
        } else {
            signature.setDateString(dataString)
        }
        // Unlike the URL and descriptor failures above, a signing failure is logged and rethrown,
        // so it reaches the caller of createCall.
        try {
            val pcSignature = signature.sign(NetworkManager.getInstance().signSecret)
            result.put("x-hs-apiver", signature.version)
            if (signature.oldvAppid.length > 0) {
                result.put("x-hs-appid", signature.oldvAppid)
            }
            if (signature.oldvProject.length > 0) {
                result.put("x-hs-project", signature.oldvProject)
            }
            if (signature.clientUaInfo.length > 0) {
                result.put("x-hs-client-ua", signature.clientUaInfo)
            }
            result.put("x-hs-username", signature.username)
            result.put("x-hs-signature", pcSignature)
            result.put("x-hs-contentmd5", signature.contentMd5)
            result.put("x-hs-nonce", signature.nonceCode)
            result.put("x-hs-date", signature.dateString)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
        return result
    }

    override fun createCall(request: HttpRequest, date: String?): Call? {
        val params: Map<String, Any>? = this.request.params
        val targetApi: ApiDefinition = this.request.api
        val method: Int = targetApi.getRequestMethod()
        // 获取网络管理器实例
        val networkManager = NetworkManager.getInstance()
        // 构建HTTP请求
        var reqBuilder: Request.Builder = Request.Builder()

        // 拼接完整的API请求URL
        val urlToSend = "${networkManager.host}/civil/api/${targetApi.getApiName()}"

        // Envelope: fixed client fields, ttid only when non-null, the numeric method, and the
        // caller's params under data, or an empty map when params is null.
        val postBody = HashMap<String, Any?>()
        postBody["clientType"] = LiveDownloadCallback.uaBrand
        postBody["clientMac"] = ""
        postBody["clientPushId"] = ""
        postBody["clientVersion"] = LiveDownloadCallback.uaBuild
        val data: Map<String, Any> = params ?: mutableMapOf()
        val ttid = LiveDownloadCallback.uaSdkVersion
        if (ttid != null) {
            postBody["ttid"] = ttid
        }
        postBody["project"] = LiveDownloadCallback.uaToken
        postBody["method"] = method
        postBody["data"] = data
        // Serialized once; this exact string is both the request body and the hash input in
        // buildHeaders, so the two must not diverge.
        val paramJson = JsonUtil.toJson(postBody)
        // Method 2 is sent as POST with the JSON body, matching the POST that buildHeaders signs;
        // any other value becomes GET.
        if (method == 2) {
            reqBuilder = reqBuilder.post(
                paramJson.toRequestBody("application/json; charset=utf-8".toMediaType())
            )
        } else {
            reqBuilder.get()
        }
        // The cast holds because buildHeaders returns a HashMap. The timeout header is added after
        // signing, so its value cannot affect the signature.
        val headerMap = buildHeaders(request, paramJson, urlToSend, date) as MutableMap<String, String>
        headerMap.put("timeout", getTimeOut(request).toString())
        val header = headerMap.toHeaders()
        reqBuilder.headers(header)
        reqBuilder.url(urlToSend)

        val okRequest = reqBuilder.build()

        val client = networkManager.client
        // 创建HTTP调用实例
        return client.newCall(okRequest)
    }

    /**
     * Puts client fields from LiveDownloadCallback into a JSON object and encodes its UTF-8 bytes
     * with HashEncoder. terminalBrand, ttid and terminalName are added only when non-null; country
     * and userLabel are added only when non-empty, so unset values leave their keys out.
     */
    private fun buildClientUA(): String {
        val clientInfo = JSONObject()
        clientInfo.put("clientType", LiveDownloadCallback.uaAppName)
        clientInfo.put("clientVersion", LiveDownloadCallback.uaAppVersion)
        clientInfo.put("clientOV", LiveDownloadCallback.uaClientOsVersion)
        clientInfo.put("terminalModel", LiveDownloadCallback.uaPlatform)
        clientInfo.put("terminalId", LiveDownloadCallback.uaLanguage)
        if (LiveDownloadCallback.uaTerminalBrand != null) {
            //终端厂商品牌
            clientInfo.put("terminalBrand", LiveDownloadCallback.uaTerminalBrand);
        }
        if (LiveDownloadCallback.uaSdkVersion != null) {
            clientInfo.put("ttid", LiveDownloadCallback.uaSdkVersion);
        }
        if (LiveDownloadCallback.uaTerminalName != null) {
            clientInfo.put("terminalName", LiveDownloadCallback.uaTerminalName);
        }
        if (LiveDownloadCallback.uaExtValue != null && LiveDownloadCallback.uaExtValue!!.isNotEmpty()) {
            clientInfo.put("country", LiveDownloadCallback.uaExtValue);
        }
        if (LiveDownloadCallback.uaExtTag != null && LiveDownloadCallback.uaExtTag!!.isNotEmpty()) {
            clientInfo.put("userLabel", LiveDownloadCallback.uaExtTag);
        }
        val ua = clientInfo.toString()
        val bytes = ua.toByteArray(Charsets.UTF_8)
        return HashEncoder.encode(bytes)
    }
}
