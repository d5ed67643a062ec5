package com.telberen.client;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reply of the SaaS and civil APIs, a JSON object:
 * {"code":10000,"desc":"...","errorDesc":"...","errorReminder":"...","data":{...}}.
 * parse() sets apiRetCode / apiRetDesc / apiRetExtDesc / apiErrorReminder from it and hands
 * "data" to parseData (an empty object when a successful reply (code 10000 or 0) has none; not
 * called for a failed reply without data). A subclass reads its data in parseData, usually with
 * Gson into a public "data" field.
 */
public abstract class SaasApiResponse extends TelberenResponse {

    public static final int SUCCESS = 10000;

    public SaasApiResponse() {
    }

    public abstract void parseData(JSONObject data);

    /** Reads data into the given class with Gson; a reply that Gson can't read gives null, which the callers take as a failure. */
    protected static <T> T readData(JSONObject data, Class<T> type) {
        try {
            return new Gson().fromJson(data.toString(), type);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String getDateHeader() {
        return "x-pcs-date";
    }

    @Override
    public void parse() {
        String text = getBody();
        if (text == null || text.isEmpty()) {
            TelberenClientEnvironment.getLogger().e("SaasApiResponse empty body, http " + getCode());
            return;
        }
        try {
            JSONObject root = new JSONObject(text);
            apiRetCode = root.optInt("code", apiRetCode);
            apiRetDesc = root.optString("desc", null);
            apiRetExtDesc = root.optString("errorDesc", null);
            apiErrorReminder = root.optString("errorReminder", null);
            JSONObject data = root.optJSONObject("data");
            if (data == null && (apiRetCode == SUCCESS || apiRetCode == 0)) {
                data = new JSONObject();
            }
            if (data != null) {
                parseData(data);
            }
        } catch (JSONException e) {
            TelberenClientEnvironment.getLogger().e("SaasApiResponse parse fail: " + e.getMessage());
        }
    }
}
