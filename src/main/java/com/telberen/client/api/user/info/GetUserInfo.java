/*
 * Builds the request for the signed-in account's profile and reads the reply into typed fields.
 * build sends an empty RequestData under the method name. createResponse gives the caller a
 * Response whose parseData fills ResponseData from the reply's JSON, with a nested GeoArea and a
 * list of ThirdAccount entries.
 */
package com.telberen.client.api.user.info;

import com.google.gson.Gson;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Profile of the logged-in account.
 * Civil API "user.info.GetUserInfo": the body is the JSON of data; the reply's data is read into Response.data.
 */
public class GetUserInfo extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
    }

    @Override
    public boolean build() {
        // Gson writes the field-less RequestData as "{}". The result of buildSaasApi is passed
        // back unchanged.
        return buildSaasApi("user.info.GetUserInfo", new Gson().toJson(data), "198828");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        /**
         * Stays null until parseData has run on a reply.
         */
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            data = readData(json, ResponseData.class);
        }
    }

    public static class ResponseData {
        public long userId;
        public String phone;
        public String country;
        public String email;
        public String nickname;
        /**
         * A fresh ResponseData starts with a non-null empty GeoArea and an empty list, not null.
         */
        public GeoArea geoArea = new GeoArea();
        public String gender;
        public boolean terminalManageState;
        public String birthday;
        public String avatarUrl;
        public String avatarMD5;
        /**
         * Each entry pairs a linked third-party account type with its nickname.
         */
        public List<ThirdAccount> thirdAccounts = new ArrayList<>();
        public int role;
        public boolean hasPwd;

        public static class GeoArea {
            public String cityCode;
            public String cityName;
            public String provinceCode;
            public String provinceName;
        }

        public static class ThirdAccount {
            public String type;
            public String nickname;
        }
    }
}
