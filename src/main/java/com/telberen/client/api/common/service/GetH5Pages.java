/*
 * Fetches the list of the app's web pages: build() sends the method name with "{}" as body,
 * createResponse() supplies a fresh Response, and its parseData maps the reply's data object onto
 * ResponseData through Gson.
 */
package com.telberen.client.api.common.service;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The web pages the app shows (help, agreements...) ("common.service.GetH5Pages"): one entry per
 * page with its type, URL and update time.
 */
public class GetH5Pages extends SaasApiRequest {

    @Override
    public boolean build() {
        return buildSaasApi("common.service.GetH5Pages", "{}", "");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        /**
         * Starts as an empty list, so when the reply has no pages key the list is empty, not null.
         */
        public List<PagesElement> pages = new ArrayList<>();

        public static class PagesElement {
            public String type;
            public String url;
            public String updateTime;
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            try {
                this.data = new Gson().fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // A malformed reply is only printed; data then stays null, so callers must check
                // it.
                e.printStackTrace();
            }
        }
    }
}
