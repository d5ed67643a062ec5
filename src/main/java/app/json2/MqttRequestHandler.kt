/*
 * Dispatches MQTT protocol requests. It checks the params, then submits an MqttRequestTask whose
 * result goes to MqttResultCallback. decodeParams is called by the task before sending. It
 * rewrites string values in the operation map in place, recursing into nested JSON objects and
 * into objects inside arrays.
 */
package app.json2

import android.app.Activity
import android.text.TextUtils
import app.core.TaskSubmitter
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.lc.lib.http.protocol.params.IotMqttRequestParams
import dispatch.ActionResultListener
import dispatch.BaseDispatchHandler
import java.net.URLDecoder

class MqttRequestHandler : BaseDispatchHandler<IotMqttRequestParams>() {
    override fun dispatch(
        iAct: Activity,
        callback: ActionResultListener?,
        params: IotMqttRequestParams?
    ) {
        // A missing params object or uri ends the dispatch with notifyEmpty, and nothing is
        // submitted.
        if (params == null || params.uri == null) {
            notifyEmpty(callback)
            return
        }
        // The key joins uri, the operation's string form and params.hashCode().
        val taskId: String = params.uri + params.operation + params.hashCode()
        val resultCallback = MqttResultCallback(this, callback)
        // Failure toasts are turned off, so errors reach the caller only through the result map
        // built in onFailure.
        resultCallback.showFailureToast = false
        val task = MqttRequestTask(params, this, resultCallback)
        // The task is passed twice, in two argument positions of submitTask.
        TaskSubmitter.submitTask(taskId, "protocol_mqtt_request", task, task)
    }

    /**
     * Mutates the given map. String values are replaced by their decoded form, and strings held
     * directly in JSONArray elements are left as they are.
     */
    fun decodeParams(ext: MutableMap<String?, Any?>) {
        val it: MutableIterator<Map.Entry<String?, Any?>> = ext.entries.iterator()
        while (it.hasNext()) {
            val next = it.next()
            if (next.value is String) {
                val key = next.key
                val value = next.value as String
                // 反复解码，直到结果不再变化或已是 http(s) 地址
                var valueDecode = value
                while (!TextUtils.isEmpty(valueDecode) && !valueDecode.startsWith("http://") && !valueDecode.startsWith(
                        "https://"
                    )
                ) {
                    // 解码前先替换 '+'，避免被 URLDecoder 转成空格
                    if (valueDecode.contains("+")) {
                        // '+' is masked before every pass. For example, "a+b%2B" becomes
                        // "a-;-b%2B" and decodes to "a-;-b+". The next pass masks that '+', and
                        // the value is restored later as "a+b+".
                        valueDecode = valueDecode.replace("\\+".toRegex(), "-;-")
                    }
                    try {
                        val decode = URLDecoder.decode(valueDecode, "utf-8")
                        if (valueDecode == decode) {
                            break
                        }
                        valueDecode = decode
                    } catch (ignore: Exception) {
                        // Any malformed escape stops decoding and keeps the last good value.
                        break
                    }
                }

                // 还原 '+'，并把双反斜杠替换为单个
                valueDecode = valueDecode.replace("-;-".toRegex(), "+")
                valueDecode = valueDecode.replace("\\\\", "\\")
                ext[key] = valueDecode
            } else if (next.value is JSONObject) {
                val obj = next.value as? JSONObject
                // A nested object is decoded in place through its inner map.
                decodeParams(obj?.innerMap ?: HashMap())
            } else if (next.value is JSONArray) {
                val array = next.value as JSONArray
                for (o in array) {
                    if (o is JSONObject) {
                        decodeParams(o.innerMap)
                    }
                }
            }
        }
    }
}
