package com.lc.push.api;

import com.google.gson.Gson;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;
import com.lc.btl.lf.bean.DataInfo;
import com.lc.push.service.GetDeviceAlarmMessageParam;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A device channel's alarm messages between two times. Its body is the JSON form of data, taken
 * when build() runs; the reply's alarms are read into Response.data.
 */
public class GetIotAlarmMessage
        extends SaasApiRequest {

    public GetDeviceAlarmMessageParam data = new GetDeviceAlarmMessageParam();

    @Override
    public boolean build() {
        return buildSaasApi(
                "iot.message.GetIotAlarmMessage",
                new Gson().toJson(data),
                "");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response
            extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            data = readData(json, ResponseData.class);
        }
    }

    public static class ResponseData
            extends DataInfo {

        public List<GetIotAlarmMessageByAlarmId.ResponseData.AlarmElement> alarms = new ArrayList<>();
    }
}
