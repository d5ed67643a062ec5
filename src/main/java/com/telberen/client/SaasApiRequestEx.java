package com.telberen.client;

import org.json.JSONObject;

/**
 * A SaaS request whose reply is kept as plain JSON: Response holds the reply's "data" object
 * (see SaasApiResponse for the reply's form).
 */
public abstract class SaasApiRequestEx extends SaasApiRequest {

    public SaasApiRequestEx() {
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        /** The reply's "data" object, or null before parse() / for a failed reply without one. */
        public JSONObject data;

        @Override
        public void parseData(JSONObject data) {
            this.data = data;
        }
    }
}
