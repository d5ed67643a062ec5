/*
 * Describes one SaaS API call named iot.manager.DeviceTagInfo. Callers fill the public data object
 * with a product ID and a device ID. build() serializes that object to JSON with Gson and passes
 * it to buildSaasApi. createResponse() supplies IotDeviceTagResponse, whose parseData turns the
 * returned JSON object back into a ResponseData.
 */
package com.lc.lib.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;

import org.json.JSONObject;

public class IotDeviceTagInfo extends SaasApiRequest {

    /**
     * 请求的业务数据
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("iot.manager.DeviceTagInfo", new Gson().toJson(data), "");
    }

    @Override
    public TelberenResponse createResponse() {
        return new IotDeviceTagResponse();
    }

    /**
     * 业务请求
     */
    public static class RequestData extends DataInfo {

        /**
         * 产品 ID
         */
        public String productId;

        /**
         * 设备 ID
         */
        public String deviceId;

    }

    public final static class IotDeviceTagResponse extends SaasApiResponse {

        public ResponseData data;

        @Override
        public final void parseData(JSONObject data) {
            Gson gson = new Gson();
            try {
                // If the JSON does not fit ResponseData, the exception is only printed and data
                // keeps its old value, null on a fresh response, so readers must null-check it.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 响应数据
     */
    public static class ResponseData extends DataInfo {

        /**
         * 产品 ID
         */
        public String productId;

        /**
         * 设备 ID
         */
        public String deviceId;

        public String code;

    }

}
