package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

/**
 * Logs in with the auth code of a third-party account (type).
 * Civil API "user.account.ThirdAccountAuth": the body is the JSON of data; the reply's data is read into Response.data.
 */
public class ThirdAccountAuth extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        public String type;
        public String authCode;
    }

    @Override
    public boolean build() {
        return buildSaasApi("user.account.ThirdAccountAuth", new Gson().toJson(data), "198828");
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
        public String username;
        public String token;
        public String sessionId;
        public boolean creditTerminal;
        public String phone;
    }
}
