/*
 * Decides when a push message is dispatched. Bluetooth alarm messages and messages without a
 * device id go straight through, and messages for a device already in the cache are dispatched at
 * once. Otherwise the device is requested from the home list provider, and the message is
 * dispatched only after that request succeeds.
 */
package app.push

import android.text.TextUtils
import com.lc.push.handler.impl.MessageDispatchHandler
import com.lc.push.message.MessageParser
import com.lc.push.message.PushMessageWrapper
import app.device.cache.DeviceCache
import kotlinx.serialization.AppServices
import org.json.JSONException
import app.util.Logger
import toast.ToastUtil

class PushMessageHandler(val handler: MessageDispatchHandler) {

    /**
     * JSONException can come from wrapping the raw message or resolving its type, and it
     * propagates to the caller.
     */
    @Throws(JSONException::class)
    fun handleMessage() {
        val wrapper = PushMessageWrapper(handler.message)
        val messageType =
            MessageParser.resolveMessageType(wrapper.messageType, wrapper)
        // 蓝牙告警消息直接分发
        if ("BleAlarmMessage" == messageType) {
            handler.dispatchMessage()
            return
        }
        // productId is preferred; optString returns an empty string when the key is absent, which
        // triggers the fallback to the pid key.
        var pid = wrapper.jsonObject.optString("productId")
        if (TextUtils.isEmpty(pid)) {
            pid = wrapper.jsonObject.optString("pid")
        }
        val deviceId = wrapper.deviceId
        if (deviceId.isEmpty()) {
            handler.dispatchMessage()
            return
        }
        val device = DeviceCache.instance.getDevice(pid, deviceId)
        if (device == null) {
            Logger.debug("zhangsan", "device is null")
            AppServices.requireHomeListProvider().requestDownload(pid,
                deviceId,
                object : com.lc.lib.dispatch.callback.Callback<Any> {
                    override fun onSuccess(msg: Any?) {
                        handler.dispatchMessage()
                    }

                    // On failure the message is never dispatched; only the provider's message is
                    // shown as a toast.
                    override fun onFail(code: String, message: String) {
                        ToastUtil.show(message)
                    }
                })
        } else {
            handler.dispatchMessage()
        }
    }
}
