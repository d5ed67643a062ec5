/*
 * Turns a civil API JSON reply into apiRetCode, apiRetDesc and a subclass-specific result, which
 * each subclass fills in through parseData.
 */
package com.lorreno.common.rest.client;

import com.lorreno.common.log.LCLogger;

import org.json.JSONObject;

public abstract class CivilApiResponse_inside extends TelberenResponse_inside {

    public CivilApiResponse_inside() {}

    public abstract void parseData(JSONObject data);

    @Override
    public String getDateHeader() {
        return "x-hs-date";
    }

    @Override
    public void parse() {
        // Bad JSON or a missing field is logged and swallowed. Code and desc are stored before
        // data is read, so they stay set even when data is absent.
        try {
            JSONObject root = new JSONObject(getBody());
            apiRetCode = root.getInt("code");
            apiRetDesc = root.getString("desc");
            JSONObject data = root.getJSONObject("data");
            if (data != null) {
                parseData(data);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            LCLogger.e("LCSDK", "CivilApiResponse parse fail.");
        }
    }
}
