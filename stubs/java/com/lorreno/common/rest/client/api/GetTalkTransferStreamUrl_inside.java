// Stand-in for the native media SDK's request "GetTalkTransferStreamUrl" (the SDK is not in the repo): the request body
// and the reply for the talk stream address, as plain fields.
package com.lorreno.common.rest.client.api;

public class GetTalkTransferStreamUrl_inside {
    public final RequestData data = new RequestData();

    public static class RequestData {
        public String assistStream;
        public String channelId;
        public String design;
        public String deviceId;
        public String deviceType;
        public String encrypt;
        public String productId;
        public String streamId;
        public String talkType;
        public String type;
        public int audioType;

        @Override
        public String toString() {
            return "RequestData{assistStream=" + assistStream + ", channelId=" + channelId + ", design=" + design + ", deviceId=" + deviceId + ", deviceType=" + deviceType + ", encrypt=" + encrypt + ", productId=" + productId + ", streamId=" + streamId + ", talkType=" + talkType + ", type=" + type + ", audioType=" + audioType + "}";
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
