/*
 * Builds the network-card data-flow usage request for one device and parses its reply. build()
 * serializes the RequestData fields to JSON with Gson and hands them to buildSaasApi under the
 * name vas.netcard.DataFlowUsageQuery. createResponse() supplies a DataFlowUsageResponse whose
 * parseData maps the returned JSON into ResponseData.
 */
package com.tellaza.pad.iot.response;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.io.Serializable;

import org.json.JSONObject;

public class DataFlowUsageQuery extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData implements Serializable {
        public String deviceId;
        public String productId;
    }

    public static final class DataFlowUsageResponse extends SaasApiResponse {

        public ResponseData responseData;

        @Override
        public final void parseData(JSONObject json) {
            Gson gson = new Gson();
            // A JsonParseException is only printed, which leaves responseData null on a fresh
            // response, so readers must null-check it.
            try {
                responseData = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public SaasApiResponse createResponse() {
        return new DataFlowUsageResponse();
    }

    @Override
    public boolean build() {
        return buildSaasApi("vas.netcard.DataFlowUsageQuery", new Gson().toJson(data), "1");
    }

    public static class ResponseData implements Serializable {

        public String status;
        public double totalAmount;
        public double remainingAmount;
        public String rechargeUrl;

    }

}
