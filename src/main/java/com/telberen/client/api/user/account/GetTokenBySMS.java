package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

/**
 * Token of the phone account that the SMS code validCode proves; newUser marks an account made by this login.
 * Civil API "user.account.GetTokenBySMS": the body is the JSON of data; the reply's data is read into Response.data.
 */
public class GetTokenBySMS extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        public String account;
        public String validCode;
    }

    @Override
    public boolean build() {
        return buildSaasApi("user.account.GetTokenBySMS", new Gson().toJson(data), "198828");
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
        public boolean newUser;
    }
}
