/*
 * Fetches a device's data-flow usage with a network request and passes the result to a callback
 * handler. The constructor stores the controller, device context and callback, and keeps only a
 * weak reference to the progress handler. If that handler is a MessageHandler, the constructor
 * calls its onRun(), then submits the task to AsyncExecutor. execute() builds a DataFlowUsageQuery
 * from the device id and serial, sends it, and delivers the response data to the callback as
 * message 1.
 */
package app.dataflow;

import android.os.Handler;

import app.AsyncExecutor;
import app.base.ChannelContext;
import app.message.DataCache;
import app.message.MessageHandler;
import app.message.MessageTask;
import app.message2.BaseMessageHandler;

import com.tellaza.pad.iot.response.DataFlowUsageQuery;
import com.lc.stl.exception.BusinessException;

import http.civil.CivilClient;

import java.lang.ref.WeakReference;

public final class DataFlowUsageTask extends MessageTask {
    public final IotDeviceController host;
    public final ChannelContext deviceInfo;
    public final BaseMessageHandler callback;

    public DataFlowUsageTask(IotDeviceController host, BaseMessageHandler handler, ChannelContext deviceInfo, BaseMessageHandler callback) {
        this.host = host;
        this.deviceInfo = deviceInfo;
        this.callback = callback;
        // Only a weak reference is kept, so a pending request does not keep the handler reachable;
        // handlerRef is not declared here, so it comes from MessageTask.
        handlerRef = new WeakReference<>(handler);
        Handler current = handlerRef.get();
        if (current != null && current instanceof MessageHandler) {
            ((MessageHandler) current).onRun();
        }
        // The task is submitted from the constructor, so every field above must be assigned before
        // this line; creating a task is enough to start it.
        AsyncExecutor.submit2(this);
    }

    @Override
    public final void execute() throws BusinessException {
        DataCache cache = host.getCache();
        ChannelContext info = deviceInfo;
        String deviceId = info.getDeviceId();
        String deviceSerial = info.getDeviceSerial();
        DataFlowUsageQuery query = new DataFlowUsageQuery();
        query.data.deviceId = deviceId;
        // The device serial is sent in the query's productId field.
        query.data.productId = deviceSerial;
        query.build();
        DataFlowUsageQuery.DataFlowUsageResponse response =
                (DataFlowUsageQuery.DataFlowUsageResponse) CivilClient.getInstance().requestWithCodeFilter(query, 45_000);
        // A null response or an empty body becomes BusinessException code 9, and the callback is
        // not notified.
        if (response == null || response.getBody() == null) {
            throw new BusinessException(9);
        }
        DataFlowUsageQuery.ResponseData responseData = response.responseData;
        // With no callback the result is dropped; otherwise what=1 carries responseData as the
        // message obj.
        if (callback != null) {
            callback.obtainMessage(1, responseData).sendToTarget();
        }
    }
}
