/*
 * Decides whether a request can go over MQTT, then runs it through MqttCaller. callEnable passes
 * only when the API uses protocol 1 or 2, lists channel 48, and the client for the request's
 * "mqttHost" is connected with an "iot_response" client id; property and service APIs also face
 * name and parameter checks. The connection check has side effects: it may create, connect or
 * reconnect a client, so a call rejected now can pass on retry. doExecute builds the optional code
 * filter, tags the request with type 2, and runs it with the timeout from getTimeout.
 */
package com.lc.lib.http.mqtt;

import android.text.TextUtils;

import androidx.annotation.Keep;

import request.RequestContext;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.http.ApiDefinition;
import com.lc.stl.http.CodeFilter;
import com.lc.stl.http.AbstractApiCall;
import com.lc.stl.http.HttpRequest;
import com.lc.stl.http.HttpResponse;

import app.mqtt.factory.MqttClientFactory;
import app.core.TaskSubmitter;
import app.mqtt.MqttClientApi;
import app.mqtt.sync.MqttCaller;
import app.iot.ThingModelRegistry;

import java.util.Map;
import java.util.Objects;

import kotlinx.serialization.AppHelpers;

@Keep
public class LCMqttCall extends AbstractApiCall {
    /**
     * Rebuilt by doExecute before each execution through createCodeFilter; it may be null and is
     * passed to MqttCaller as is.
     */
    private CodeFilter codeFilter;

    public LCMqttCall(HttpRequest request) {
        super(request);
        setReady();
    }

    /**
     * Returns true when the API lists 48 among its supported channels, the same value
     * requestChannel reports for this call.
     */
    private boolean checkChannelSupported(ApiDefinition definition) {
        for (int channel : definition.getSupportChannels()) {
            if (channel == 48) {
                return true;
            }
        }
        return false;
    }

    // Only a connected client whose id carries "iot_response" counts; any other client is reconnected.
    private boolean checkConnected(HttpRequest request) {
        // An absent or null "mqttHost" param leaves the host empty, so the factory is asked for
        // the client keyed by the empty string and no new client is created for it.
        String host = "";
        Map<String, Object> params = request.getParams();
        if (params != null) {
            Object mqttHost = params.get("mqttHost");
            if (mqttHost != null) {
                try {
                    host = mqttHost.toString();
                } catch (Exception ignored) {
                }
            }
        }
        boolean connected = false;
        MqttClientApi client;
        try {
            client = MqttClientFactory.getClient(host);
            // With no client yet, one is created for a non-empty host, but this check still
            // reports false, so only a later call can pass.
            if (client == null) {
                if (!TextUtils.isEmpty(host)) {
                    MqttClientFactory.createClient(host);
                }
                return false;
            }
            connected = client.isConnected();
            // Returns false even after calling connect(), so this request is not sent over MQTT.
            if (!connected) {
                client.connect();
                return false;
            }
            if (!TextUtils.isEmpty(client.getClientId()) && client.getClientId().contains("iot_response")) {
                return true;
            }
        } catch (Exception e) {
            // A failure returns whatever connected held: false if isConnected had not answered
            // yet, true if the client was connected and the client id check threw.
            return connected;
        }
        // A connected client with another client id is reconnected, ignoring failures, and the
        // check reports false.
        try {
            client.disconnect();
            client.connect();
        } catch (Exception ignored) {
        }
        return false;
    }

    private boolean checkProtocolSupported(ApiDefinition definition) {
        return definition.getRequestProtocol() == 2 || definition.getRequestProtocol() == 1;
    }

    private CodeFilter createCodeFilter() {
        // A filter is built only when AppHelpers.codeFilterClass is non-null and the API asks for one. Otherwise, or if
        // instantiation fails, the field keeps its earlier value, which may be null.
        if (AppHelpers.codeFilterClass != null && getRequest().getApi().needCodeFilter()) {
            try {
                Class cls = AppHelpers.codeFilterClass;
                this.codeFilter = (CodeFilter) cls.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this.codeFilter;
    }

    // A service the thing model does not resolve gets a long timeout; a "timeout" param may raise it further.
    private int getTimeout(HttpRequest request) {
        // Example: a request timeout of 5000 with no unresolved service gives max(5000, 10000) =
        // 10000; a "timeout" param of "30000" then yields 30000, while "abc" keeps 10000.
        int timeout = request.timeout();
        Map<String, Object> params = request.getParams();
        if (params == null) {
            return Math.max(timeout, 10000);
        }
        String productId;
        String deviceId;
        // Without productId, both ids are empty strings for the registry lookup.
        if (params.containsKey("productId")) {
            productId = (String) params.get("productId");
            deviceId = (String) params.get("deviceId");
        } else {
            productId = "";
            deviceId = "";
        }
        // The service param's text must parse as an int, and this parse sits outside the try
        // below.
        boolean serviceNotFound = params.containsKey("service")
                && !ThingModelRegistry.getInstance().hasRef(productId, deviceId, Integer.valueOf(Integer.parseInt("" + params.get("service"))));
        // The value 45000 replaces the request's own timeout instead of being compared with it.
        if (serviceNotFound && request.getApi().getParamType() == 4) {
            timeout = 45000;
        } else {
            timeout = Math.max(timeout, 10000);
        }
        if (!params.containsKey("timeout")) {
            return timeout;
        }
        int max;
        try {
            Object value = params.get("timeout");
            Objects.requireNonNull(value);
            // The param can only raise the timeout; it never lowers it below the value computed
            // above.
            max = (int) Math.max(Long.parseLong(value.toString()), timeout);
        } catch (Exception e) {
            e.printStackTrace();
            return timeout;
        }
        return max;
    }

    @Override
    public boolean callEnable() {
        ApiDefinition api = getRequest().getApi();
        // Checks run in this order, so the connection check, with its side effects, runs for every
        // API that passes the protocol and channel checks.
        if (!checkProtocolSupported(api)) {
            return false;
        }
        if (!checkChannelSupported(api)) {
            return false;
        }
        if (!checkConnected(getRequest())) {
            return false;
        }
        String apiName = api.getApiName();
        // Once connected, an API is enabled if its name contains none of the six property or
        // service markers, or if the request carries a non-empty productId.
        if ((!apiName.contains("SetService") && !apiName.contains("SetProperties") && !apiName.contains("GetProperties") && !apiName.contains("SetIotService") && !apiName.contains("SetIotProperties") && !apiName.contains("GetIotProperties")) || !TextUtils.isEmpty((String) getRequest().getParams().get("productId"))) {
            return true;
        }
        try {
            // Property and service APIs without a productId pass only when service parses above
            // zero and AppHelpers.verboseFlag is set; a missing or non-numeric service rejects the
            // call.
            String service = (String) getRequest().getParams().get("service");
            if (service != null) {
                if (Integer.parseInt(service) > 0) {
                    return AppHelpers.verboseFlag;
                }
            }
            return false;
        } catch (Exception ignored) {
            return false;
        }
    }

    @Override
    public void doCancel() {
        // Cancellation uses the group and key of the entry that RequestContext.current holds, not
        // fields of this call, and posts policy 2 for that pair to the shared task queue.
        RequestContext.Entry callContext = RequestContext.current.get();
        String topic = callContext.group;
        String clientId = callContext.key;
        TaskSubmitter.taskQueue.postGroupPolicy(2, topic, clientId);
    }

    @Override
    public HttpResponse doExecute() throws BusinessException {
        // The filter is rebuilt for each execution, and the request is tagged with type 2 before
        // MqttCaller reads it.
        this.codeFilter = createCodeFilter();
        getRequest().setRequestType(2);
        try {
            MqttCaller mqttCaller = new MqttCaller();
            return mqttCaller.execute(getRequest(), this.codeFilter, getTimeout(getRequest()));
        } catch (BusinessException e) {
            // A failure is rethrown as a new exception that keeps the code, description, reminder
            // and extParam, and is tagged with requestType 2 to match the request.
            BusinessException businessException = new BusinessException(e.errorCode, e.errorDescription, e.errorReminder);
            businessException.requestType = 2;
            businessException.extParam = e.extParam;
            throw businessException;
        }
    }

    @Override
    public int priority() {
        return 10;
    }

    @Override
    public int requestChannel() {
        return 48;
    }
}
