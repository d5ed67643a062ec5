package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

/**
 * Replaces the bound phone or email with a new one.
 * Civil API "user.account.ExchangeEmailOrPhone": the body is the JSON of data; the reply's data is read into Response.data.
 */
public class ExchangeEmailOrPhone extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        public String oldType;
        public String oldAccount;
        public String accessToken;
        public String newType;
        public String newAccount;
        public String newValidCode;
    }

    @Override
    public boolean build() {
        return buildSaasApi("user.account.ExchangeEmailOrPhone", new Gson().toJson(data), "198828");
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
