/*
 * Requests MQTT client connection settings from a SaaS API endpoint and turns the reply into an
 * MqttClientConfig. build serializes the public RequestData to JSON with Gson and passes it to
 * buildSaasApi along with the endpoint path and a fixed code. createResponse supplies a
 * MqttInfoResponse, whose parseData deserializes the whole response object into ResponseData and
 * stores it as result. Callers fill data before build runs.
 */
package com.lc.push.mqtt.model;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;
import com.lc.lib.mqtt.bean.MqttServer;

import app.core.JsonUtil;

import mqtt2.MqttClientConfig;

import mqtt2.SslConfig;

import org.json.JSONObject;

public class GetMQTTInfo extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // data is serialized only at this call, so its identifier must be set before build; a
        // later change to data does not reach the request.
        return buildSaasApi("client_v2/auth/get", new Gson().toJson(data), "6550");
    }

    @Override
    public SaasApiResponse createResponse() {
        return new MqttInfoResponse();
    }
    public static final class MqttInfoResponse extends SaasApiResponse {

        public MqttClientConfig result;

        @Override
        public final void parseData(JSONObject object) {
            try {
                // The whole response object is mapped onto ResponseData. On a parse failure the
                // exception is printed and result stays as it was, null on a fresh response, so
                // callers must check result before use.
                result = (MqttClientConfig) JsonUtil.fromJson(object.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData extends DataInfo {
        public String identifier;
    }

    public static class ResponseData extends DataInfo implements MqttClientConfig {
        public String clientId;
        public MqttServer mqttServer;
        public String password;
        public String salt;
        public String username;

        @Override
        public String getClientId() {
            return this.clientId;
        }

        /**
         * Returns the same mqttServer object as getMqttServerBean, seen through the SslConfig
         * type.
         */
        public SslConfig getMqttServer() {
            return getMqttServerBean();
        }

        public String getUsername() {
            return this.username;
        }

        // Always reports a non-main connection.
        @Override
        public boolean isMainConnect() {
            try {
                throw null;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        public MqttServer getMqttServerBean() {
            return this.mqttServer;
        }
    }

}
