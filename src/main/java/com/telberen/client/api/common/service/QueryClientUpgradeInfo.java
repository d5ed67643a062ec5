/*
 * Asks the server for upgrade details of this client: build() sends the method name with "{}" as
 * body, and createResponse() supplies a Response whose parseData copies the reply's data object
 * into ResponseData with Gson.
 */
package com.telberen.client.api.common.service;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

/**
 * The newest version of this client ("common.service.QueryClientUpgradeInfo"), under the names of
 * the app's AppVersionInfo.
 */
public class QueryClientUpgradeInfo extends SaasApiRequest {

    @Override
    public boolean build() {
        return buildSaasApi("common.service.QueryClientUpgradeInfo", "{}", "");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public String upgradeStatus;
        /**
         * Gson matches field names as written, so the JSON key must be "isRedirectToStore"; a
         * missing key leaves false.
         */
        public boolean isRedirectToStore;
        public String lastVersion;
        public String apkUrl;
        public String updateInfo;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            try {
                this.data = new Gson().fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // On a parse error data stays null.
                e.printStackTrace();
            }
        }
    }
}
