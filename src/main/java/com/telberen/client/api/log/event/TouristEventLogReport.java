package com.telberen.client.api.log.event;

import com.google.gson.Gson;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Reports an anonymous (not signed-in) user's event logs ("log.event.TouristEventLogReport"): logsV3 holds the encoded log entries;
 * the reply's code tells whether the server took them.
 */
public class TouristEventLogReport extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("log.event.TouristEventLogReport", new Gson().toJson(data), "");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public List<String> logsV3 = new ArrayList<>();
    }

    /** The reply carries only its code (SaasApiResponse); its data is empty. */
    public static class Response extends SaasApiResponse {

        @Override
        public void parseData(JSONObject data) {
        }
    }
}
