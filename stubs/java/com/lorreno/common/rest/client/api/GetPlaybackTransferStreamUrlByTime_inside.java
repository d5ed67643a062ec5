// Stand-in for the native media SDK's request "GetPlaybackTransferStreamUrlByTime" (the SDK is not in the repo): the request body
// and the reply for a device recording's stream address by time, as plain fields.
package com.lorreno.common.rest.client.api;

public class GetPlaybackTransferStreamUrlByTime_inside {
    public final RequestData data = new RequestData();

    public static class RequestData {
        public String channelId;
        public String deviceId;
        public String encrypt;
        public String endTime;
        public String productId;
        public String startTime;
        public String streamId;
        public String type;
        public int flowMode;
        public boolean flowTimeLimit;

        @Override
        public String toString() {
            return "RequestData{channelId=" + channelId + ", deviceId=" + deviceId + ", encrypt=" + encrypt + ", endTime=" + endTime + ", productId=" + productId + ", startTime=" + startTime + ", streamId=" + streamId + ", type=" + type + ", flowMode=" + flowMode + ", flowTimeLimit=" + flowTimeLimit + "}";
        }
    }

    public static class Response {
        public ResponseData data;
    }

    public static class ResponseData {
        public String resource;
        public String tls_resource;
        public String quic_resource;
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
