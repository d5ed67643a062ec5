/*
 * Holds an MQTT reply in the HttpResponse and ResponseInfo shapes the HTTP layer expects. The raw
 * reply text sits in params and is returned by getBody. parseCode reads apiCode, desc and
 * errorReminder out of it, and code() reports 200 no matter what.
 */
package com.lc.lib.mqtt.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lc.stl.http.ResponseInfo;
import com.lc.stl.http.HttpRequest;
import com.lc.stl.http.HttpResponse;
import com.lc.stl.http.IApiCost;

import java.io.IOException;
import java.io.InputStream;

public class MQTTResponse implements ResponseInfo, HttpResponse {

    /**
     * Starts at 1 and keeps that value until parseCode runs.
     */
    public int apiCode = 1;
    private IApiCost cost;
    public String desc = "";
    public String errorReminder = "";
    public String params;
    private HttpRequest request;
    public int seq;
    public int statusCode;
    public String source = "";

    public MQTTResponse() {
    }

    public MQTTResponse(HttpRequest httpRequest) {
        this.request = httpRequest;
    }

    @Override
    public int apiCode() {
        return this.apiCode;
    }

    @Override
    public IApiCost apiCost() {
        return this.cost;
    }

    public int code() {
        return 200;
    }

    @Override
    public String desc() {
        return this.desc;
    }

    @Override
    public String errorReminder() {
        return this.errorReminder;
    }

    /**
     * Returns an empty string when no request is attached.
     */
    public String getApi() {
        HttpRequest httpRequest = this.request;
        return httpRequest != null ? httpRequest.getApi().getApiName() : "";
    }

    @Override
    public String getBody() {
        return this.params;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // No stream is offered; the body is only available as text through getBody.
        return null;
    }

    @Override
    public int requestType() {
        return 2;
    }

    /**
     * If params is null, apiCode copies statusCode. Otherwise a missing "code" reads as 0, and
     * desc and errorReminder take the parsed values, which may be null. If desc ends up empty, a
     * non-empty "msg" is used instead, so {"code":0,"msg":"ok"} gives apiCode 0 and desc "ok".
     */
    public void parseCode() {
        String str = this.params;
        if (str == null) {
            this.apiCode = this.statusCode;
            return;
        }
        JSONObject object = JSON.parseObject(str);
        this.apiCode = object.getIntValue("code");
        this.desc = object.getString("desc");
        this.errorReminder = object.getString("errorReminder");
        String msg = object.getString("msg");
        if (!TextUtils.isEmpty(this.desc) || TextUtils.isEmpty(msg)) {
            return;
        }
        this.desc = msg;
    }

    public void setApiCost(@NonNull IApiCost cost) {
        this.cost = cost;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setRequest(HttpRequest httpRequest) {
        this.request = httpRequest;
    }

    @Override
    public int statusCode() {
        return this.statusCode;
    }
}
