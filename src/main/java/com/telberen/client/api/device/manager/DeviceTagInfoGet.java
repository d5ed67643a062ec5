/*
 * Looks up a device's label by its id alone: build() sends data as Gson JSON, and the Response's
 * parseData maps the reply's data object onto ResponseData.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

/**
 * The label (tag) of a device that has no product id ("device.manager.DeviceTagInfoGet"); the
 * reply is the device's id and its label code.
 */
public class DeviceTagInfoGet extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.manager.DeviceTagInfoGet", new Gson().toJson(data), "");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * The only request field; when it is null Gson leaves it out and the body is "{}".
         */
        public String deviceId;
    }

    public static class ResponseData {
        public String productId;
        public String deviceId;
        /**
         * The label code, read from the key "code" inside the data object.
         */
        public String code;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            try {
                this.data = new Gson().fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // After a parse error data stays null.
                e.printStackTrace();
            }
        }
    }
}
