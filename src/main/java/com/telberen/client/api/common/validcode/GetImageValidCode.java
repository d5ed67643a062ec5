package com.telberen.client.api.common.validcode;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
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
        public String codeId;
        public String image;
        public int expiredTime;
    }
}
