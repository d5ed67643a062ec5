/*
 * Requests one page of device groups: the caller fills data, build() serialises it with Gson into
 * the body, and the Response made by createResponse() maps the reply's data object back into
 * ResponseData.
 */
package com.telberen.client.api.device.group;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * One page of the account's device groups ("device.group.GroupListPageGet"), under the group
 * groupId (-1: the top). syncFlag "true": the list is complete.
 */
public class GroupListPageGet extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.group.GroupListPageGet", new Gson().toJson(data), "");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * Primitive, so it is always sent; left unset it goes out as 0, not -1.
         */
        public long groupId;
        /**
         * Always sent too, as 0 when the caller sets no page size.
         */
        public int limit;
    }

    public static class ResponseData {
        public String syncFlag;
        /**
         * Empty list, not null, when the reply omits groupList.
         */
        public List<GroupListElement> groupList = new ArrayList<>();

        public static class GroupListElement {
            public long groupId;
            public String groupName;
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            try {
                this.data = new Gson().fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // data stays null after a parse error.
                e.printStackTrace();
            }
        }
    }
}
