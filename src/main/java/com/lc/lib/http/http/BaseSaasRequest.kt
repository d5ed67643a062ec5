/*
 * Serves as a base for SaaS API requests whose payload T Gson turns into JSON and whose result is
 * parsed into H. build passes the API name and that JSON to buildSaasApi. createResponse gives
 * each Response the concrete H found in the subclass's generic declaration. parseData then uses
 * that type to have Gson build a typed ResponseData<H>.
 */
package com.lc.lib.http.http

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.telberen.client.TelberenResponse
import com.telberen.client.SaasApiRequest
import com.telberen.client.SaasApiResponse
import com.lc.btl.lf.bean.DataInfo
import org.json.JSONObject
import java.io.Serializable
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable

abstract class BaseSaasRequest<T : Serializable, H : DataInfo>(private val api: String, private val request: T) : SaasApiRequest() {

    override fun build(): Boolean {
        val gson = Gson()
        return buildSaasApi(api, gson.toJson(request), "")
    }

    override fun createResponse(): TelberenResponse {
        return Response<H>().also { it.resultType = resolveResultType() }
    }

    /**
     * Walks up the superclasses to the one declared as BaseSaasRequest<..> and returns its second
     * type argument. For class Foo : BaseSaasRequest<Req, Dev>, it returns Dev. It returns null
     * when H is still a type variable or no such declaration is found.
     */
    private fun resolveResultType(): Type? {
        var cls: Class<*>? = javaClass
        while (cls != null && cls != BaseSaasRequest::class.java) {
            val sup = cls.genericSuperclass
            if (sup is ParameterizedType && sup.rawType == BaseSaasRequest::class.java) {
                return sup.actualTypeArguments[1].takeIf { it !is TypeVariable<*> }
            }
            cls = cls.superclass
        }
        return null
    }

    class Response<H : DataInfo> : SaasApiResponse() {
        var data: ResponseData<H>? = null
        internal var resultType: Type? = null

        override fun parseData(json: JSONObject) {
            val gson = Gson()
            try {
                @Suppress("UNCHECKED_CAST")
                val type = resultType?.let { TypeToken.getParameterized(ResponseData::class.java, it).type } ?: ResponseData::class.java
                val castResponse = gson.fromJson<ResponseData<*>>(json.toString(), type) as ResponseData<H>
                data = castResponse
            } catch (e: JsonParseException) {
                e.printStackTrace()
            }

        }
    }

    class ResponseData<H> : DataInfo() {
        var result: H? = null
            /**
             * The setter is private, so only Gson's reflection fills result.
             */
            private set
    }
}
