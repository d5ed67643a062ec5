package push

import app.playback.actions.FactoryLambda
import android.content.Context
import com.lc.lib.dispatch.callback.Callback
import com.lc.push.dispatch.param.SubMsgListParam
import com.lc.push.message.call.CallParam
import dispatch.CallbackHelper
import app.push.dispatch.CallDispatchHandler
import app.push.dispatch.SubMsgListDispatchHandler
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import iot.IotClient
import java.util.concurrent.atomic.AtomicReference
import kotlinx.serialization.AppServices
import result.ResultListener
import toast.ToastUtil

/**
 * type picks the behaviour: 4 dispatches a call, 2 forwards success to a ResultListener, and any
 * other value handles a sub-message list. target and payload must hold the matching types, or
 * the casts throw.
 */
class DispatchCallback : ResultListener, Callback<Any?> {
    private val type: Int
    @JvmField
    var target: Any? = null
    @JvmField
    var payload: Any? = null

    constructor(type: Int, data: Any?, callback: Any?) {
        this.type = type
        payload = data
        target = callback
    }

    constructor(source: Any?, listener: Any?, type: Int) {
        this.type = type
        payload = listener
        target = source
    }

    /**
     * type is 0 here, so onSuccess takes the sub-message branch.
     */
    constructor(iotClient: IotClient) {
        type = 0
        payload = iotClient
        target = lazy(FactoryLambda(1, iotClient))
    }

    constructor(type: Int) {
        this.type = type
    }

    fun initialize() {
        // Only a non-null Context in payload replaces target. Any other non-null value fails
        // the cast.
        if ((payload as Context?) == null) return
        target = AppServices()
    }

    override fun onSuccess(data: Any?) {
        when (type) {
            4 -> CallDispatchHandler.dispatchCall(payload as CallParam)
            2 -> (target as ResultListener?)!!.onSuccess(data)
            else -> SubMsgListDispatchHandler.handleSubMsgList(payload as SubMsgListParam)
        }
    }

    override fun onError(t: Throwable) {
        (target as ResultListener).onError(t)
    }

    /**
     * Only type 4 reacts to failure, by showing data as a toast. Other types ignore it.
     */
    override fun onFail(code: String, data: String) {
        when (type) {
            4 -> ToastUtil.show(data)
        }
    }

    /**
     * payload must be the AtomicReference holding the subscription. replace swaps in the new one
     * without disposing the old.
     */
    override fun onSubscribe(disposable: Disposable) {
        DisposableHelper.replace(payload as AtomicReference<Disposable>?, disposable)
    }

    override fun progress(amountDownloaded: Int) {
        CallbackHelper.dispatchCallback(this, amountDownloaded)
    }

    private fun logFailure(filePath: String, message: String) {}
}
