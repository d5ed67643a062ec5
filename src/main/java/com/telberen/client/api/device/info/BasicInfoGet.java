/*
 * Reads one device's basic details: build() serialises data with Gson as the request body, and the
 * Response from createResponse() fills ResponseData from the reply's data object, including one
 * ChannelListElement per channel entry.
 */
package com.telberen.client.api.device.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The basic info of one device ("device.info.BasicInfoGet"): name, state, catalog and channels,
 * under the names of the app's HomeDeviceInfo.
 */
public class BasicInfoGet extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.info.BasicInfoGet", new Gson().toJson(data), "");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * Gson leaves out null fields, so an unset productId or deviceId is simply absent from the
         * body.
         */
        public String productId;
        public String deviceId;
    }

    public static class ResponseData {
        public String deviceId;
        public String productId;
        public String name;
        public String status;
        public String catalog;
        public String icon;
        public String role;
        public String modify;
        /**
         * Kept as the raw string the reply gives; no date parsing is done here.
         */
        public String lastOffLineTime;
        /**
         * Read separately from channelList; nothing here checks that the count matches the list's
         * size.
         */
        public int channelNum;
        /**
         * Empty rather than null when the reply carries no channelList.
         */
        public List<ChannelListElement> channelList = new ArrayList<>();

        public static class ChannelListElement {
            public String deviceId;
            public String productId;
            public String channelId;
            public String channelName;
            public String status;
            public String picUrl;
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            try {
                this.data = new Gson().fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // A parse error is printed and data stays null.
                e.printStackTrace();
            }
        }
    }
}
