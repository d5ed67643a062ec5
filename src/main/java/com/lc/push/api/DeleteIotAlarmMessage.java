package com.lc.push.api;

import com.google.gson.Gson;
import com.telberen.client.SaasApiRequestEx;
import com.lc.btl.lf.bean.DataInfo;

/**
 * Deletes one alarm message of a device. Its body is the JSON form of data, taken when build()
 * runs.
 */
public class DeleteIotAlarmMessage
        extends SaasApiRequestEx {

    public RequestData data = new RequestData();

    public static class RequestData
            extends DataInfo {

        public String productId;
        public String deviceId;
        public String alarmId;
    }

    @Override
    public boolean build() {
        return buildSaasApi(
                "iot.message.DeleteIotAlarmMessage",
                new Gson().toJson(data),
                "");
    }
}
