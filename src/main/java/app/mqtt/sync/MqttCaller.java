/*
 * Makes a request/response call over MQTT with a timeout. execute resolves the host and reads qos
 * from the request params. It then registers a ResponseWaiter in that host's MqttSession under the
 * request seq, publishes the payload, and blocks on lock until the waiter sets done or the time
 * runs out. Afterwards it removes the pending entry, records the elapsed cost and logs the
 * exchange. A reply becomes the result, and a timeout or failure (apiCode 11) becomes a
 * BusinessException.
 */
package app.mqtt.sync;

import android.os.SystemClock;

import com.lc.lib.mqtt.bean.MQTTRequest;
import com.lc.lib.mqtt.bean.MQTTResponse;
import com.lc.lib.http.report.RestApiCost;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.http.CodeFilter;
import com.lc.stl.http.HttpRequest;

import app.core.JsonUtil;
import logging.Logger;
import app.mqtt.factory.MqttClientFactory;
import org.eclipse.paho.client.mqttv3.MqttToken;
import mqtt.log.NetworkLog;

import java.util.Map;

public final class MqttCaller {
    /**
     * Resolved host, kept so the cleanup after the wait finds the same session.
     */
    public String host = "";
    /**
     * Monitor shared with ResponseWaiter: held while waiting here and notified from there.
     */
    public final Object lock = new Object();
    public MQTTResponse response = null;
    public boolean done = false;

    public final MQTTResponse execute(HttpRequest httpRequest, CodeFilter codeFilter, int timeoutMs) throws BusinessException {
        MQTTResponse result = null;
        long currentTimeMillis = System.currentTimeMillis();
        // Monotonic clock, so the timeout and cost ignore wall-clock changes; currentTimeMillis is
        // used only for logging.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Map<String, Object> params = httpRequest.getParams();
        this.host = MqttClientFactory.resolveHost((String) params.get("mqttHost"));
        Object field = params.get("qos");
        // qos defaults to 1 when the param is absent or not an integer, so "2" gives 2 and "x"
        // gives 1.
        int qos = 1;
        if (field != null) {
            try {
                qos = Integer.parseInt(field.toString());
            } catch (Exception ignored) {
                qos = 1;
            }
        }
        MQTTRequest request = new MQTTRequest(params);
        request.setApi(httpRequest.getApi().getApiName());
        try {
            synchronized (this.lock) {
                try {
                    final MqttSession session = MqttSession.forHost(this.host);
                    ResponseWaiter waiter = new ResponseWaiter(this);
                    // Registered before publishing, so a fast reply cannot arrive before its
                    // listener exists.
                    session.pending.put(request.seq, waiter);
                    MqttToken publish = MqttClientFactory.clientFor(this.host).publish(qos, MqttCaller.buildPayload(request));
                    // Publish completion may use the whole timeout; the reply wait below then gets
                    // only what is left.
                    publish.waitForCompletion((long) timeoutMs);
                } catch (final Exception e) {
                    // A publish failure removes the entry and throws errorCode 11 with the cost at
                    // once. The outer catch rethrows it unchanged.
                    MqttSession.forHost(this.host).pending.remove(Integer.valueOf(request.seq));
                    BusinessException businessException = new BusinessException(e);
                    businessException.errorCode = 11;
                    RestApiCost mqttApiCost = new RestApiCost(0, SystemClock.elapsedRealtime() - elapsedRealtime);
                    businessException.extParam = mqttApiCost;
                    MQTTResponse resp = new MQTTResponse();
                    resp.apiCode = 11;
                    resp.setDesc(e.getMessage());
                    resp.setApiCost(mqttApiCost);
                    Logger l = NetworkLog.logger;
                    throw businessException;
                }
                // Wait until the listener signals a response or the timeout runs out.
                while (true) {
                    // Checked before waiting because the reply may already have arrived, in which
                    // case wait would sleep until the timeout.
                    if (this.done) {
                        break;
                    }
                    // With timeoutMs 5000 and 1200 ms spent, 3800 ms remain. A wake without a
                    // reply loops back and recomputes the remaining time.
                    long remaining = ((long) timeoutMs) - (SystemClock.elapsedRealtime() - elapsedRealtime);
                    if (remaining > 0) {
                        this.lock.wait(remaining);
                    }
                    if (this.done) {
                        result = this.response;
                        result.setRequest(httpRequest);
                        break;
                    } else if ((((long) timeoutMs) - (SystemClock.elapsedRealtime() - elapsedRealtime)) < 0) {
                        result = new MQTTResponse(httpRequest);
                        result.apiCode = 11;
                        break;
                    }
                }
            }
        } catch (final BusinessException e) {
            throw e;
        } catch (final InterruptedException e) {
            // Restores the interrupt flag; the interruption is then reported like a timeout.
            Thread.currentThread().interrupt();
            result = new MQTTResponse(httpRequest);
            result.apiCode = 11;
        } catch (final Exception e) {
            e.printStackTrace();
            result = new MQTTResponse(httpRequest);
            result.apiCode = 11;
        }

        // Unregistering on every path means a late reply finds no listener and is dropped. A host
        // whose session could not be made has nothing registered.
        MqttSession session = MqttSession.sessions.get(this.host);
        if (session != null) {
            session.pending.remove(Integer.valueOf(request.seq));
        }
        final int requestType = httpRequest.requestType();
        String hostName = this.host;
        RestApiCost mqttApiCost = new RestApiCost(0, SystemClock.elapsedRealtime() - elapsedRealtime);
        if (result != null) {
            // A timeout or failure is logged without a response and thrown as a BusinessException
            // carrying the request type and cost.
            if (result.apiCode == 11) {
                BusinessException e = new BusinessException();
                e.requestType = requestType;
                e.errorCode = 11;
                e.extParam = mqttApiCost;
                NetworkLog.logRequestResponse(httpRequest, null, hostName, currentTimeMillis, System.currentTimeMillis());
                MQTTResponse resp = new MQTTResponse();
                resp.apiCode = 11;
                resp.setApiCost(mqttApiCost);
                throw e;
            }
            result.setApiCost(mqttApiCost);
            // The codes are parsed before logging and before the caller's codeFilter inspects the
            // reply.
            result.parseCode();
            Logger l = NetworkLog.logger;
            NetworkLog.logRequestResponse(httpRequest, result, hostName, currentTimeMillis, System.currentTimeMillis());
            if (codeFilter != null) {
                codeFilter.doFilter(result);
            }
        } else {
            MQTTResponse resp = new MQTTResponse();
            resp.apiCode = -999;
            resp.setApiCost(mqttApiCost);
            Logger l = NetworkLog.logger;
            NetworkLog.logRequestResponse(httpRequest, null, hostName, currentTimeMillis, System.currentTimeMillis());
        }
        return result;
    }

    /**
     * Removes the transport settings (timeout, host, qos, mqttHost, keepAlive) from the request
     * params, then serializes the request to JSON.
     */
    public static String buildPayload(MQTTRequest request) {
        Map<String, Object> params = request.getParams();
        if (params != null) {
            params.remove("timeout");
            params.remove("host");
            params.remove("qos");
            params.remove("mqttHost");
            params.remove("keepAlive");
        }
        return JsonUtil.toJson(request);
    }
}
