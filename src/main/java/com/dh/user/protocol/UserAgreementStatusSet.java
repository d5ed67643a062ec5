/*
 * Defines a SaaS API call that records the user's agreement choices for a list of agreement types.
 * Callers fill data.typeList and call build(), which turns it into JSON and passes it to
 * buildSaasApi with the service name. The Response from createResponse parses the reply into an
 * empty ResponseData, so no reply fields are read.
 */
package com.dh.user.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.List;

import org.json.JSONObject;

public class UserAgreementStatusSet extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {

        /**
         * Each entry becomes one object in a JSON array; a null list is left out of the body by
         * Gson.
         */
        public List<TypeList> typeList;

        public static class TypeList {

            public String type;

            public AgreementData agreementData;

            public static class AgreementData {

                public String protocolType;
                /**
                 *  强制勾选协议填R
                 *  非强制勾选协议填U
                 */
                public String operatePosition;

                public String externalType;
            }
        }
    }

    @Override
    public boolean build() {
        String jsonStr = new Gson().toJson(data);
        return buildSaasApi("common.service.UserAgreementStatusSet", jsonStr, "3421");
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
                // Since ResponseData has no fields, any well-formed JSON object yields a non-null
                // empty instance, and a parse error leaves data null.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Having no fields, this only shows whether parsing succeeded, through data being non-null.
     */
    public static class ResponseData {

    }
}
