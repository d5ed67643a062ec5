/*
 * Wraps an OkHttp response and parses its body lazily. The first getBody call reads the body text
 * once, caches it, and fills the code, desc, errorDesc and errorReminder fields from the JSON
 * object. apiCode triggers that parse on demand, while desc and errorReminder read the fields as
 * they stand. The cost passed in is wrapped once as an OKApiCost for apiCost.
 */
package app.http.impl;

import android.text.TextUtils;

import app.threads.ThreadNames;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lc.lib.http.log.OkCost;
import com.lc.lib.http.report.OKApiCost;
import com.lc.stl.http.ResponseInfo;
import com.lc.stl.http.HttpRequest;
import com.lc.stl.http.HttpResponse;
import com.lc.stl.http.IApiCost;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

public final class ApiResponse implements HttpResponse, ResponseInfo {
    public int apiCodeValue = 0;
    public final OKApiCost cost;
    public String descText = null;
    public String errorDesc = null;
    public String errorReminderText = null;
    public final HttpRequest request;
    public final Response rawResponse;
    public String bodyText;

    public ApiResponse(HttpRequest request, Response rawResponse, OkCost cost) {
        this.rawResponse = rawResponse;
        this.request = request;
        this.cost = new OKApiCost(cost);
    }

    @Override
    public final int apiCode() {
        if (this.bodyText == null) {
            this.getBody();
        }

        return this.apiCodeValue;
    }

    @Override
    public final IApiCost apiCost() {
        return this.cost;
    }

    @Override
    public final String desc() {
        // desc reads apiCodeValue without parsing, so it sees 0 until getBody or apiCode has run.
        // errorDesc wins; the plain desc is used only when the code is 10000 and errorDesc is
        // empty, so code 10000 with errorDesc "x" still gives "x".
        String text = this.errorDesc;
        if (this.apiCodeValue == 10000 && TextUtils.isEmpty(text)) {
            text = this.descText;
        }

        return text;
    }

    @Override
    public final String errorReminder() {
        return this.errorReminderText;
    }

    @Override
    public final String getBody() {
        if (this.bodyText == null) {
            try {
                // OkHttp reads the body in its charset (a BOM wins) and closes it.
                String text = this.rawResponse.body().string();
                this.bodyText = text;

                // A body that is not a JSON object stays cached anyway; the parsed fields then
                // keep their defaults, such as code 0.
                try {
                    JSONObject object = JSON.parseObject(text);
                    this.apiCodeValue = object.getIntValue("code");
                    this.descText = object.getString("desc");
                    this.errorDesc = object.getString("errorDesc");
                    this.errorReminderText = object.getString("errorReminder");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                ThreadNames.network.logThrowable(e);
            }
        }

        return this.bodyText;
    }

    @Override
    public final InputStream getInputStream() throws IOException {
        return this.rawResponse.body().byteStream();
    }

    @Override
    public final int statusCode() {
        // Returns 0 when no raw response was given.
        return this.rawResponse == null ? 0 : this.rawResponse.code();
    }

    @Override
    public final int requestType() {
        return this.request.requestType();
    }
}
