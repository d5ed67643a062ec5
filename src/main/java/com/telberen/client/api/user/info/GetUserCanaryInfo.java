package com.telberen.client.api.user.info;

import com.google.gson.Gson;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

/**
 * The canary (grey release) group of the logged-in account.
 * Civil API "user.info.GetUserCanaryInfo": the body is the JSON of data; the reply's data is read into Response.data.
 */
public class GetUserCanaryInfo extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
    }

    @Override
    public boolean build() {
        return buildSaasApi("user.info.GetUserCanaryInfo", new Gson().toJson(data), "198828");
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
        public int canary;
    }
}
