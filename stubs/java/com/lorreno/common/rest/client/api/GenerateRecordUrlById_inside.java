// Stand-in for the native media SDK's request "GenerateRecordUrlById" (the SDK is not in the repo): the request body
// and the reply for a cloud recording's play address, as plain fields.
package com.lorreno.common.rest.client.api;

public class GenerateRecordUrlById_inside {
    public final RequestData data = new RequestData();

    public static class RequestData {
        public String channelId;
        public String deviceId;
        public String productId;
        public String recordPath;
        public String region;
        public String type;
        public long recordId;

        @Override
        public String toString() {
            return "RequestData{channelId=" + channelId + ", deviceId=" + deviceId + ", productId=" + productId + ", recordPath=" + recordPath + ", region=" + region + ", type=" + type + ", recordId=" + recordId + "}";
        }
    }

    public static class Response {
        public ResponseData data;
    }

    public static class ResponseData {
        public String url;
        public String token;
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
