package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

/**
 * Token of the logged-in account (the username and MD5 password the client signs with). A non-empty failNum is the server refusing the login.
 * Civil API "user.account.GetToken": the body is the JSON of data; the reply's data is read into Response.data.
 */
public class GetToken extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        public GpsInfo gpsInfo = new GpsInfo();

        public static class GpsInfo {
            public double latitude;
            public double longitude;
        }
    }

    @Override
    public boolean build() {
        return buildSaasApi("user.account.GetToken", new Gson().toJson(data), "198828");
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
        public String failNum;
    }
}
