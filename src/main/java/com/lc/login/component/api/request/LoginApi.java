/*
 * Sends a user.account.Login request and turns its JSON reply into typed fields. Callers fill
 * data, build() serializes it with Gson and passes it to buildSaasApi, and createResponse()
 * supplies a LoginResponse whose parseData maps the reply onto ResponseData.
 */
package com.lc.login.component.api.request;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LoginApi
        extends SaasApiRequest {

    /**
     * Read only when build() runs, so its fields must be set before that call.
     */
    public RequestData data = new RequestData();

    public static class RequestData
            extends DataInfo {

        /**
         * Sent as 0 when never set, because an int field defaults to zero.
         */
        public int timezoneOffset;
        public RequestData() {
        }
    }

    public LoginApi() {
    }

    @Override
    public boolean build() {
        // Each call serializes data afresh into a string, so edits to data after an earlier build
        // are not in that request; the third argument is passed through unchanged.
        return buildSaasApi(
                "user.account.Login",
                new Gson().toJson(data),
                "198828");
    }

    @Override
    public TelberenResponse createResponse() {
        return new LoginResponse();
    }

    public static final class LoginResponse
            extends SaasApiResponse {

        /**
         * Stays null until a parse succeeds; a failed parse keeps whatever value it held before.
         */
        public ResponseData data;

        @Override
        public final void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // Round-trips the JSONObject through its string form so Gson can bind it to
                // ResponseData.
                data = gson.fromJson(json.toString(), LoginApi.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData
            extends DataInfo {

        public String avatarMD5;
        public long label;
        public long labelTwo;
        public String areaCode;
        public String avatarUrl;
        public String cloudStorageShow;
        public String countryName;
        public String email;
        /**
         * Gson calls the no-arg constructor, so when the reply lacks thirdAccounts this stays an
         * empty list; an explicit JSON null still replaces it.
         */
        public List<ThirdAccountsElement> thirdAccounts = new ArrayList<ThirdAccountsElement>();
        public String twoStepVerifyState;
        public String nickname;
        public int role;
        public String phone;
        public String country;
        public long userId;
        public String twoStepAreaCode;
        public boolean hasPwd;
        public boolean terminalManageState;
        public MqttServer mqttServer = new MqttServer();
        public String entryUrl;
        public String mqttAk;
        /**
         * Has no initializer, so it is null when the reply omits it.
         */
        public List<Integer> regImouPorts;
        public String iotEntryUrlV2;
        public String iotEntryUrlV2Host;
        public String iotEntryUrlV2ImouHost;
        public String iotEntryUrlV2ImouPort;
        public String iotEntryUrlV2Port;
        public String mqttToken;
        public String regImouAddr;
        public boolean existWeixinRelation;
        public boolean terminalManageAlert;
        public String twoStepVerifyAccount;
        public String entryUrlV2;

        public static class MqttServer
                extends DataInfo {

            public String sslAddr;
            public String tcpAddr;
            public MqttServer() {
            }

        }

        public static class ThirdAccountsElement
                extends DataInfo {

            public String nickname;
            public String type;
            public ThirdAccountsElement() {
            }

        }

        public ResponseData() {
        }
    }
}
