// Stand-in for the native media SDK's request "GetRealTransferStreamUrl" (the SDK is not in the repo): the request body
// and the reply for the live stream address, as plain fields.
package com.lorreno.common.rest.client.api;

public class GetRealTransferStreamUrl_inside {
    public final RequestData data = new RequestData();

    public static class RequestData {
        public String assistStream;
        public String channelId;
        public String design;
        public String deviceId;
        public String encrypt;
        public String owner;
        public String ownerType;
        public String productId;
        public String skipAuth;
        public String streamId;
        public String type;
        public int imageSize;
        public int audioType;

        @Override
        public String toString() {
            return "RequestData{assistStream=" + assistStream + ", channelId=" + channelId + ", design=" + design + ", deviceId=" + deviceId + ", encrypt=" + encrypt + ", owner=" + owner + ", ownerType=" + ownerType + ", productId=" + productId + ", skipAuth=" + skipAuth + ", streamId=" + streamId + ", type=" + type + ", imageSize=" + imageSize + ", audioType=" + audioType + "}";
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
