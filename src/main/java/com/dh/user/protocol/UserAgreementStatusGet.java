/*
 * Defines a SaaS API call that queries the agreement status for a list of agreement types. Callers
 * fill data.typeList and call build(), which turns it into JSON and passes it to buildSaasApi with
 * the service name. The client then gets a Response from createResponse, and its parseData maps
 * the reply into one TypeRespList entry per returned type.
 */
package com.dh.user.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.List;

import org.json.JSONObject;

public class UserAgreementStatusGet extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        /**
         * Gson writes this as a JSON array of objects, and leaves it out entirely while it is
         * null.
         */
        public List<TypeList> typeList;

        public static class TypeList {
            public String type;
            public AgreementData agreementData;

            public static class AgreementData {
                public String protocolType;
                public String externalType;
            }
        }
    }

    @Override
    public boolean build() {
        // Only data is turned into JSON here; the response-side classes play no part in the
        // request body.
        String jsonStr = new Gson().toJson(data);
        return buildSaasApi("common.service.UserAgreementStatusGet", jsonStr, "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // Fields absent from the reply keep Java defaults, so a missing pop reads false
                // and a missing userStatus reads null; on a parse error data stays null.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public List<TypeRespList> typeRespList;

        public static class TypeRespList {

            /**
             * This is matched against the type sent in the request list; pop and userStatus only
             * make sense per type.
             */
            public String type;

            /**
             * U 用户勾选
             * A 用户自动勾选
             */
            public String userStatus;

            /**
             * true：需要弹窗询问用户是否需要勾选
             * false: 无需弹窗弹窗询问用户
             */
            public boolean pop;

        }
    }
}
