/*
 * Defines a SaaS API call that sends a channel type and reads back an array of display types.
 * Callers fill data and call build(), which turns data into JSON with Gson and passes it to
 * buildSaasApi with the service name. createResponse gives the client a Response, whose parseData
 * turns the reply JSON into ResponseData.
 */
package com.dh.user.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class AppUpgradeInfoGet extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {

        public String channelType;
    }

    @Override
    public boolean build() {
        // Gson leaves out null fields by default, so an unset channelType goes out as {}.
        String jsonStr = new Gson().toJson(data);
        return buildSaasApi("common.service.QueryTvUpgradeInfo", jsonStr, "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // On malformed JSON the error is only printed, and data stays null.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {

        public String[] displayType;
    }
}
