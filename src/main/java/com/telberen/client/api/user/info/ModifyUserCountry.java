package com.telberen.client.api.user.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

/**
 * Changes the country of the logged-in account.
 * Civil API "user.info.ModifyUserCountry": the body is the JSON of data; the reply's data is read into Response.data.
 */
public class ModifyUserCountry extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        public String country;
    }

    @Override
    public boolean build() {
        return buildSaasApi("user.info.ModifyUserCountry", new Gson().toJson(data), "198828");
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
    }
}
