/*
 * Changes a device user's password: the caller fills data, build() turns it into the JSON body
 * with Gson, and the Response's parseData maps the reply's data object onto ResponseData.
 */
package com.telberen.client.api.device.password;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

/**
 * Changes the password of a device user ("device.password.PasswordModify"): the server checks
 * oldPassword and stores newPassword. A successful reply has data (empty).
 */
public class PasswordModify extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.password.PasswordModify", new Gson().toJson(data), "");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String deviceId;
        public String username;
        public String oldPassword;
        /**
         * Sent as given; nothing here compares it with oldPassword or checks its form.
         */
        public String newPassword;
    }

    /**
     * No fields: Gson still builds an instance from any data object, so a non-null data marks a
     * parsed reply.
     */
    public static class ResponseData {
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            try {
                this.data = new Gson().fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // On a parse error data stays null.
                e.printStackTrace();
            }
        }
    }
}
