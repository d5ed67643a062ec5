package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

/**
 * State of a login QR code: status is "wait", "scanned", "cancel", "expire" or "login"; username and token come with "login".
 * Civil API "user.account.QueryLoginQRCode": the body is the JSON of data; the reply's data is read into Response.data.
 */
public class QueryLoginQRCode extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        public String loginCode;
    }

    @Override
    public boolean build() {
        return buildSaasApi("user.account.QueryLoginQRCode", new Gson().toJson(data), "198828");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        /** A reply that Gson can't read leaves data null, which the callers take as a failure. */
        @Override
        public void parseData(JSONObject json) {
            try {
                data = new Gson().fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String status;
        public String username;
        public String token;
    }
}
