package device.password

import com.lc.lib.coroutine.CoroutineExtKt
import com.mm.android.lc.http.response.HttpResponseMarkerB
import iot.IotClient
import push.DispatchCallback

class ClientFactory(val recordManager: RecordManager, val type: Int) : Function0<Any?> {
    /**
     * Type 0 wraps the client in DispatchCallback. Otherwise client.value is still read and cast
     * to IotClient, and a new response bound through createCoroutineManager is returned.
     */
    override fun invoke(): Any? = when(type){
        0 -> DispatchCallback(recordManager.helper.value as IotClient)
        else -> {
            recordManager.helper.value as IotClient
            val response = HttpResponseMarkerB()
            CoroutineExtKt.createCoroutineManager(response)
            response
        }
    }
}
