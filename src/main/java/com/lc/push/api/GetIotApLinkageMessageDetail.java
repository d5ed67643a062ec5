/*
 * Requests iot.message.GetIotApLinkageMessageDetail for a product, device and alarm, and maps the
 * reply's alarms list into typed entries. build() serializes data with Gson for buildSaasApi, and
 * createResponse() supplies a LinkageDetailResponse whose parseData binds the reply to
 * ResponseData.
 */
package com.lc.push.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiRequestEx;
import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetIotApLinkageMessageDetail
        extends SaasApiRequest {

    /**
     * Any field left null is dropped from the JSON, since Gson skips nulls by default.
     */
    public RequestData data = new RequestData();

    public static class RequestData
            extends DataInfo {

        public String productId;
        public String deviceId;
        public String alarmId;
        public RequestData() {
        }
    }

    public GetIotApLinkageMessageDetail() {
    }

    @Override
    public boolean build() {
        return buildSaasApi(
                "iot.message.GetIotApLinkageMessageDetail",
                new Gson().toJson(data),
                "");
    }

    @Override
    public TelberenResponse createResponse() {
        return new LinkageDetailResponse();
    }

    public static final class LinkageDetailResponse
            extends SaasApiRequestEx.Response {

        /**
         * Unlike the alarm-by-id response, this starts null and stays null if parsing fails, so
         * readers see null until a parse succeeds.
         */
        public ResponseData data;

        @Override
        public final void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(json.toString(), GetIotApLinkageMessageDetail.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData
            extends DataInfo {

        /**
         * Non-null when the reply omits alarms, as Gson runs the no-arg constructor and keeps this
         * empty list.
         */
        public List<AlarmsElement> alarms = new ArrayList<AlarmsElement>();

        public static class AlarmsElement
                extends DataInfo {

            public String name;
            public String deviceId;
            public String channelId;
            public String thumbUrl;
            public String errorCode;
            /**
             * Same default for picUrl: an entry without that key gets an empty list.
             */
            public List<String> picUrl = new ArrayList<String>();
            public String token;
            public AlarmsElement() {
            }

        }

        public ResponseData() {
        }
    }
}
