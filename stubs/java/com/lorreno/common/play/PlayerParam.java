// Stand-in for the native media SDK's play parameter (the SDK is not in the repo). The wrappers build one
// per stream kind with many argument lists; the stand-in keeps the arguments in order, as the JSON that
// playAsync receives ("args"), with the request context. A single-string form is a local file; the first non-zero long is the
// device handle of handle-based streams.
package com.lorreno.common.play;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerParam {
    private final Object[] args;
    private final String localFile;
    private String context = "";
    private boolean ipv6Net;

    public PlayerParam(String localFile) {
        this.localFile = localFile;
        this.args = new Object[]{localFile};
    }

    public PlayerParam(Object... args) {
        this.localFile = null;
        this.args = args == null ? new Object[0] : args;
    }

    public void setContext(String context) {
        this.context = context;
    }

    /** Whether the stream is pulled over an IPv6 network. */
    public void setIpv6Net(boolean ipv6Net) {
        this.ipv6Net = ipv6Net;
    }

    public String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            json.put("context", context);
            json.put("ipv6", ipv6Net);
            if (localFile != null) {
                json.put("file", localFile);
            }
            JSONArray array = new JSONArray();
            for (Object arg : args) {
                if (arg instanceof Long && (Long) arg != 0L && !json.has("handle")) {
                    json.put("handle", arg);
                }
                array.put(arg == null ? JSONObject.NULL : (arg instanceof Number || arg instanceof Boolean ? arg : String.valueOf(arg)));
            }
            json.put("args", array);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
