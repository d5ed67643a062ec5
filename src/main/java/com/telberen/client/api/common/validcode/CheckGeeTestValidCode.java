package com.telberen.client.api.common.validcode;

import com.google.gson.Gson;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

/**
 * Checks the result of a slider captcha.
 * Civil API "common.validcode.CheckGeeTestValidCode": the body is the JSON of data; the reply's data is read into Response.data.
 */
public class CheckGeeTestValidCode extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        public String gtServerStatus;
        public String challenge;
        public String validate;
        public String seccode;
        public String account;
        public String usage;
    }

    @Override
    public boolean build() {
        return buildSaasApi("common.validcode.CheckGeeTestValidCode", new Gson().toJson(data), "3421");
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
