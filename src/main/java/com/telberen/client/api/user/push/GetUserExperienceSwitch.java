package com.telberen.client.api.user.push;

import com.google.gson.Gson;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

/**
 * Switches of the user experience programme (log reports).
 * Civil API "user.push.GetUserExperienceSwitch": the body is the JSON of data; the reply's data is read into Response.data.
 */
public class GetUserExperienceSwitch extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
    }

    @Override
    public boolean build() {
        return buildSaasApi("user.push.GetUserExperienceSwitch", new Gson().toJson(data), "198828");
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
        public String enable;
        public String logReportEnable;
        public String uploadLogInterval;
        public String uploadLogNum;
    }
}
