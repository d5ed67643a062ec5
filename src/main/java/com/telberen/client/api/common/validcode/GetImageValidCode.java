package com.telberen.client.api.common.validcode;

import com.google.gson.Gson;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

/**
 * An image captcha: image is the Base64 picture, codeId names it, expiredTime in seconds.
 * Civil API "common.validcode.GetImageValidCode": the body is the JSON of data; the reply's data is read into Response.data.
 */
public class GetImageValidCode extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        public int width;
        public int height;
    }

    @Override
    public boolean build() {
        return buildSaasApi("common.validcode.GetImageValidCode", new Gson().toJson(data), "3421");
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
        public String codeId;
        public String image;
        public int expiredTime;
    }
}
