package app.http.impl;

import android.text.TextUtils;

import app.cloud.pwd.CommonUtils;
import httputil.HttpUtils;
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
import java.nio.charset.Charset;

import okhttp3.n_2;
import okhttp3.s_2;
import okhttp3.u_2;

/**
 * Response whose code and messages come from the JSON body on the first body read.
 */
public final class ApiResponse implements HttpResponse, ResponseInfo {
    public int apiCodeValue = 0;
    public final OKApiCost cost;
    public String descText = null;
    public String errorDesc = null;
    public String errorReminderText = null;
    public final HttpRequest request;
    public final s_2 rawResponse;
    public String bodyText;

    public ApiResponse(HttpRequest request, s_2 rawResponse, OkCost cost) {
        this.rawResponse = rawResponse;
        this.request = request;
        this.cost = new OKApiCost(cost);
    }

    @Override
    public final int apiCode() {
        // The code is filled by reading the body. Before that, or when parsing fails, it stays 0.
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
        String text = this.errorDesc;
        // Falls back to the desc field only for code 10000 with an empty errorDesc.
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
        // The body is read once and cached. A failed read leaves bodyText null, so the next call
        // reads again.
        if (this.bodyText == null) {
            try {
                u_2 body = this.rawResponse.j;
                eh.g_2 source = body.l();
                String text;
                try {
                    n_2 contentType = body.k();
                    Charset charset;
                    // Charset falls back to kotlin.text.c_2.b when there is no content type or it
                    // names no charset.
                    if (contentType == null || (charset = contentType.a(kotlin.text.c_2.b)) == null) {
                        charset = kotlin.text.c_2.b;
                    }

                    text = source.e(HttpUtils.bomAwareCharset(source, charset));
                } catch (Throwable t) {
                    // Close the source, keeping the original failure
                    CommonUtils.closeWithSuppressed(source, t);
                    throw t;
                }

                source.close();
                this.bodyText = text;

                // JSON errors lose only the code and messages; the raw text stays cached.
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
                ThreadNames.network.report(e);
            }
        }

        return this.bodyText;
    }

    @Override
    public final InputStream getInputStream() throws IOException {
        // Reads the body source directly and ignores the cached text.
        return this.rawResponse.j.l().h();
    }

    @Override
    public final int statusCode() {
        s_2 response = this.rawResponse;
        // A null raw response reports status 0.
        return response == null ? 0 : response.g;
    }

    @Override
    public final int requestType() {
        throw null;
    }
}
