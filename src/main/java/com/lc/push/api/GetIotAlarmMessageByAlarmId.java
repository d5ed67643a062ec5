/*
 * Requests iot.message.GetIotAlarmMessageByAlarmId and maps the reply's alarm object into typed
 * fields. Callers fill data, build() serializes it with Gson for buildSaasApi, and
 * createResponse() supplies an AlarmMessageResponse whose parseData binds the reply to
 * ResponseData.
 */
package com.lc.push.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiRequestEx;
import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

import org.json.JSONObject;

public class GetIotAlarmMessageByAlarmId
        extends SaasApiRequest {

    /**
     * Gson omits null fields by default, so any RequestData field left unset, such as refId, is
     * left out of the request JSON.
     */
    public RequestData data = new RequestData();

    public static class RequestData
            extends DataInfo {

        public String beginTime;
        public String endTime;
        public String productId;
        public String deviceId;
        public List<String> refId;
        public String alarmId;
        public RequestData() {
        }
    }

    public GetIotAlarmMessageByAlarmId() {
    }

    @Override
    public boolean build() {
        // Serializes data at call time; edits made after build() are not in that request.
        return buildSaasApi(
                "iot.message.GetIotAlarmMessageByAlarmId",
                new Gson().toJson(data),
                "");
    }

    @Override
    public TelberenResponse createResponse() {
        return new AlarmMessageResponse();
    }

    public static final class AlarmMessageResponse
            extends SaasApiRequestEx.Response {

        /**
         * Starts as an empty ResponseData, so it is non-null even when parsing fails and leaves
         * this default.
         */
        public ResponseData data = new ResponseData();

        @Override
        public final void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(json.toString(), GetIotAlarmMessageByAlarmId.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData
            extends DataInfo {

        /**
         * Initialized so a reply without an alarm key still yields an AlarmElement with null
         * fields, since Gson runs the no-arg constructor.
         */
        public AlarmElement alarm = new AlarmElement();

        public static class AlarmElement
                extends DataInfo {

            public String token;
            public String time;
            public String alarmId;
            public String skip;
            public String refId;
            public boolean hasLinkage;
            public String title;
            public AlarmElement() {
            }

        }

        public ResponseData() {
        }
    }
}
