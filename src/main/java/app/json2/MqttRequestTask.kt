/*
 * Runs one MQTT request off the main thread and turns the response text into a HashMap result.
 */
package app.json2

import app.core.HttpExecutor
import app.core.JsonUtil
import com.alibaba.fastjson.JSONObject
import com.lc.btl.lf.http.LfResult
import com.lc.btl.lf.thread.InterceptableHttpCallback
import com.lc.lib.http.http.LCApi
import com.lc.lib.http.protocol.params.IotMqttRequestParams
import com.lc.stl.exception.BusinessException
import com.lc.stl.http.ResultResponse

class MqttRequestTask(
    @JvmField val requestParams: IotMqttRequestParams,
    @JvmField val handler: MqttRequestHandler,
    callback: MqttResultCallback?
) :
    InterceptableHttpCallback<HashMap<*, *>?>(callback) {
    @Throws(BusinessException::class)
    override fun onBackground(): ResultResponse<HashMap<*, *>?> {
        // The request's params are the operation map after decodeParams has rewritten it in place,
        // so the caller's map is changed too.
        val api = LCApi.MQTT(requestParams.uri, JSONObject::class.java)
        val requestBuilder = api.requestBuilder
        val operation = requestParams.operation
        if (operation != null) {
            handler.decodeParams(operation)
            requestBuilder.setParams(operation)
            // The timeout is given in seconds and converted to milliseconds, so 10 becomes 10000.
            // It is set only when operation is non-null.
            requestBuilder.setTimeout(requestParams.timeout * 1000)
        }
        val responseBody = HttpExecutor.executeForString(requestBuilder.build())
        // The body is parsed with MapTypeReference and wrapped as a success result.
        return LfResult.successWithData(
            JsonUtil.fromJson(
                responseBody,
                MapTypeReference().type
            ) as HashMap<*, *>?
        )
    }
}
