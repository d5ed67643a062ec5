package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

/**
 * Unbinds a third-party account (type) from the logged-in account.
 * Civil API "user.account.UnbindThirdAccount": the body is the JSON of data; the reply's data is read into Response.data.
 */
public class UnbindThirdAccount extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        public String type;
        public String authCode;
    }

    @Override
    public boolean build() {
        return buildSaasApi("user.account.UnbindThirdAccount", new Gson().toJson(data), "198828");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            data = readData(json, ResponseData.class);
        }
    }

    public static class ResponseData {
    }
}
