package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

/**
 * The QR code a phone scans to log this device in: loginCode to poll with, QRCodeImage the Base64 image.
 * Civil API "user.account.GetLoginQRCode": the body is the JSON of data; the reply's data is read into Response.data.
 */
public class GetLoginQRCode extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        public long width;
        public long height;
    }

    @Override
    public boolean build() {
        return buildSaasApi("user.account.GetLoginQRCode", new Gson().toJson(data), "198828");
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
        public String loginCode;
        public String QRCodeImage;
    }
}
