/*
 * Receives query replies as messages: for what == 1 it casts obj to
 * DataFlowUsageQuery.ResponseData, logs its status (empty when null) and passes the status to
 * callback only when it is non-empty.
 */
package app.media

import android.os.Message
import app.message2.BaseMessageHandler
import app.util.Logger
import com.tellaza.pad.iot.response.DataFlowUsageQuery

class DataFlowUsageHandler(val callback: (String) -> Unit) : BaseMessageHandler() {

    override fun onMessage(msg: Message) {
        var result: DataFlowUsageQuery.ResponseData? = null;
        if (msg.what == 1) {
            result = msg.obj as DataFlowUsageQuery.ResponseData;
        }
        if (result != null) {
            var status: String = "";
            if (result.status !== null) {
                status = result.status;
            }
            Logger.error("DataFlowUsageStatus", status);
            if (status.length > 0) {
                callback.invoke(status)
            }
        }
    }
}
