// Stand-in for the native media SDK's request "GetServerConfig" (the SDK is not in the repo): the server
// type asked for and the services the reply lists.
package com.lorreno.common.rest.client.api;

import java.util.List;

public class GetServerConfig_inside {
    public final RequestData data = new RequestData();

    public static class RequestData {
        public String type;

        @Override
        public String toString() {
            return "RequestData{type=" + type + "}";
        }
    }

    public static class Response {
        public ResponseData data;
    }

    public static class ResponseData {
        public List<Service> services;
    }

    public static class Service {
        public String host;
        public int type;
        public int port;
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
