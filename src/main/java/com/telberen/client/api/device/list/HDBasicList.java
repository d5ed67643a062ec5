/*
 * Pages through the devices of a group: the caller fills data, build() serialises it with Gson
 * into the body, and the Response's parseData maps the reply into ResponseData. For the next page,
 * copy the reply's transferStr into data.transferStr and send again.
 */
package com.telberen.client.api.device.list;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * One page of the light device list of a group ("device.list.HDBasicList"): up to limit devices
 * from offset; transferStr is the cursor the reply gives for the next page (empty at the end).
 * groupId null: every group.
 */
public class HDBasicList extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.list.HDBasicList", new Gson().toJson(data), "");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * Gson omits null fields, so leaving groupId null drops it from the body.
         */
        public String groupId;
        public int limit;
        /**
         * limit and offset are primitives and always sent, as 0 when unset.
         */
        public long offset;
        /**
         * Null on the first page, so it is left out of the body then.
         */
        public String transferStr;
    }

    public static class ResponseData {
        public String transferStr;
        public List<DeviceListElement> deviceList = new ArrayList<>();

        public static class DeviceListElement {
            public String deviceId;
            public String productId;
            public String productModel;
            public String deviceName;
            public String deviceModel;
            public String deviceModelName;
            public String catalog;
            public int channelNum;
            public String catalogIcon;
            /**
             * channelList and apList start empty, so a device with neither key still has non-null
             * lists.
             */
            public List<ChannelListElement> channelList = new ArrayList<>();
            public List<ApListElement> apList = new ArrayList<>();
        }

        /**
         * Declared beside DeviceListElement, not inside it; Gson picks it from the list field's
         * element type.
         */
        public static class ChannelListElement {
            public String channelId;
            public String channelName;
            public String catalogIcon;
            public String groupName;
        }

        public static class ApListElement {
            public String apId;
            public String apName;
            public String catalogIcon;
            public String groupName;
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            try {
                this.data = new Gson().fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // data stays null if the reply cannot be parsed.
                e.printStackTrace();
            }
        }
    }
}
