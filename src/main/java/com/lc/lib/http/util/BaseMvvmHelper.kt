/*
 * Sends a SaasApiRequest over HTTP from coroutines and returns the result in one of two ways: a
 * parsed SaasApiRequestEx.Response handed to a RequestCallback, or a Flow of TransforMode<T>
 * decoded with Gson. Both paths call request.build() first. They then turn the request into a POST
 * with buildRequestBuilder and fetch the body as a string through HttpExecutor. A
 * BusinessException is first given to the NetworkFailHandlerProvider returned by
 * OneLineHelpers.navigation, and only then reaches the caller's failure handler.
 */
package com.lc.lib.http.util

import android.support.v4.media.OneLineHelpers
import callback.RequestCallback
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telberen.client.SaasApiRequest
import com.telberen.client.SaasApiRequestEx
import com.lc.base.mvvm.TransforMode
import com.lc.btl.lf.http.LfResult
import com.lc.lib.http.http.LCApi
import com.lc.stl.exception.BusinessException
import com.lc.stl.http.RequestBuilder2
import app.core.HttpExecutor
import app.core.JsonUtil
import app.civil.NetworkFailHandlerProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun CoroutineScope.coroutineLaunch(action: () -> Unit) {
    launch {
        action()
    }
}

fun CoroutineScope.coroutineLaunchWithSuspend(action: suspend () -> Unit) {
    launch {
        action()
    }
}

/**
 * The callbacks run on the scope's dispatcher, while postRequest does the network call on IO. An
 * exception thrown by onSuccess is caught and reported to onFailure.
 */
fun CoroutineScope.sendRequest(request: SaasApiRequest, callback: RequestCallback<SaasApiRequestEx.Response>, timeOut: Int) {
    launch {
        try {
            request.build()
            val response = postRequest(request, timeOut)
            callback.onSuccess(response)
        } catch (e: BusinessException) {
            // The as? cast gives null when navigation returns something other than a
            // NetworkFailHandlerProvider, so global handling is skipped but onFailure still runs.
            val handler = OneLineHelpers.navigation("/lchttp/IGlobalFailHandler") as? NetworkFailHandlerProvider
            handler?.doGlobalFailHandler(
                LfResult.failureWithMessage<Any>(
                    e.errorCode,
                    e.errorDescription,
                    e.errorReminder
                )
            )
            callback.onFailure(e)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFailure(e)
        }
    }
}

inline fun <reified T> CoroutineScope.sendRequest(
    request: SaasApiRequest,
    timeOut: Int,
    noinline fail: (e: Exception) -> Unit,
    noinline success: (TransforMode<T>) -> Unit
) {
    launch {
        sendRequest<T>(request, timeOut)
            .catch { e ->
                e.printStackTrace()
                // A Throwable that is not an Exception, such as an Error, is printed but never
                // reaches fail, and success is not called.
                if (e is Exception) {
                    fail(e)
                }
            }
            .collect { value ->
                success(value)
            }
    }
}

/**
 * request.build() runs as soon as this is called. The HTTP call only runs when the Flow is
 * collected, in the collector's context. Reified T lets the TypeToken keep the full generic type.
 */
inline fun <reified T> sendRequest(request: SaasApiRequest, timeOut: Int): Flow<TransforMode<T>> {
    request.build()
    return flow {
        val requestBuilder = buildRequestBuilder(request, timeOut)
        // A null body fails with a NullPointerException, which is printed in the catch below and
        // then rethrown.
        emit(HttpExecutor.executeForString(requestBuilder.build())!!)
    }.map { json ->
        Gson().fromJson<TransforMode<T>>(json, object : TypeToken<TransforMode<T>>() {}.type)
    }.catch { e ->
        handleBusinessFailure(e)
        // Rethrowing lets downstream catch operators, such as the one in the launching overload,
        // still receive the error.
        throw e
    }
}

private suspend fun postRequest(request: SaasApiRequest, timeOut: Int): SaasApiRequestEx.Response {
    return withContext(Dispatchers.IO) {
        val requestBuilder = buildRequestBuilder(request, timeOut)
        val response = SaasApiRequestEx.Response()
        val body = HttpExecutor.executeForString(requestBuilder.build())
        // A null body becomes "" before parse().
        response.body = body ?: ""
        response.parse()
        response
    }
}

// Posts to the request's uri without the "/pcs/v1/" prefix, sending the body's "data" object as params.
@PublishedApi
internal fun buildRequestBuilder(request: SaasApiRequest, timeOut: Int): RequestBuilder2 {
    val requestBuilder = LCApi.POST(
        request.uri.replace("/pcs/v1/", ""),
        JSONObject::class.java
    ).requestBuilder
    @Suppress("UNCHECKED_CAST")
    var map: Map<String, Any>? = JsonUtil.fromJson(
        request.body,
        object : TypeReference<HashMap<String, Any>>() {}.type
    ) as Map<String, Any>?
    if (map != null) {
        // For example, the body {"data":{"id":1}} gives the params {id=1}. A body without "data"
        // gives empty params.
        val data: Any = map["data"] ?: JSONObject()
        if (data is JSONObject) {
            map = data.getInnerMap()
        } else {
            val json: String = JsonUtil.toJson(data)
            map = JsonUtil.fromJson(
                json,
                object : TypeReference<HashMap<String, Any>>() {}.type
            ) as Map<String, Any>?
        }
    }
    // A body that parses to null gives an empty param map instead of null.
    requestBuilder.setParams(map ?: HashMap<String, Any>())
    requestBuilder.setTimeout(timeOut)
    return requestBuilder
}

@PublishedApi
internal fun handleBusinessFailure(e: Throwable?) {
    val path = "/lchttp/IGlobalFailHandler"
    if (e is BusinessException) {
        val handler = OneLineHelpers.navigation(path) as? NetworkFailHandlerProvider
        handler?.doGlobalFailHandler(
            LfResult.failureWithMessage<Any>(
                e.errorCode,
                e.errorDescription,
                e.errorReminder
            )
        )
    }
    e?.printStackTrace()
}
