/*
 * Turns MQTT results into ActionResult callbacks for the dispatcher.
 */
package app.json2

import android.text.TextUtils
import app.AppContext
import com.lc.lib.dispatch.bean.ActionResult
import com.lc.stl.http.ResultResponse
import dispatch.ActionResultListener
import kotlinx.serialization.AppHelpers
import task2.NetworkTaskCallback
import java.util.HashMap

class MqttResultCallback(@JvmField val handler: MqttRequestHandler, @JvmField val callback: ActionResultListener?) :
    NetworkTaskCallback<HashMap<*, *>?>() {
    /**
     * Even failures are reported as ActionResult.success, so callers must read "code" to tell them
     * apart.
     */
    override fun onFailure(result: ResultResponse<*>): Boolean {
        val respMap: MutableMap<String, Any?> = HashMap()
        respMap["code"] = result.code()
        // The message is preferred, and desc is the fallback when the message is empty.
        var desc: String? = if (TextUtils.isEmpty(result.message())) result.desc() else result.message()
        try {
            // Only codes below 1000 with no text get a localized tip from AppHelpers. A failure
            // there is printed and desc stays as it was.
            if (result.code() < 1000 && TextUtils.isEmpty(desc)) {
                desc = AppContext.getAppContext()?.getString(AppHelpers.getErrorTip(result.code())) ?: ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        respMap["desc"] = desc
        respMap["data"] = result.data()
        callback?.onResult(ActionResult.success(respMap))
        return true
    }

    /**
     * The super call runs first, then the parsed map is passed on as-is, and it may be null.
     */
    override fun onSuccess(result: ResultResponse<HashMap<*, *>?>) {
        super.onSuccess(result)
        callback?.onResult(ActionResult.success(result.data()))
    }
}
