/*
 * Formats an MQTT-backed request and its response into one text block and logs it under the
 * "network-mqtt" tag in pieces of at most 2000 characters. It then tells the debug tool's HTTP log
 * listener, if one is registered, that new text exists. logRequestResponse drives the flow: it
 * joins requestDescription, responseDescription and a timing line, then hands the result to
 * logChunked.
 */
package mqtt.log;

import com.lc.lib.mqtt.bean.MQTTResponse;
import com.lc.stl.http.HttpRequest;

import app.core.JsonUtil;

import app.debugtool.DebugToolManager;

import httplog.NetworkListener;

import okhttp3.HttpUrl;

import logging.Logger;

public final class NetworkLog {

    public static final Logger logger = Logger.forTag("network-mqtt");

    public static void logRequestResponse(HttpRequest request,
                                          MQTTResponse result,
                                          String baseUrl,
                                          long startTime,
                                          long endTime) {

        StringBuilder builder = new StringBuilder();
        // Either description is empty when its argument is null, so the remaining parts are still
        // logged.
        builder.append(requestDescription(request, baseUrl)).append(responseDescription(result));
        String cost;
        try {
            // UserTime is endTime minus startTime, in whatever unit the caller passes, while
            // sslCost and tCost are logged as 0. For example, a start of 1000 and an end of 1250
            // give "UserTime=250  sslCost=0   tCost=0 ".
            cost = String.format("UserTime=%s  sslCost=%s   tCost=%s ", endTime - startTime, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
            cost = "UserTime=%s  sslCost=%s   tCost=%s ";
        }
        builder.append(cost);

        logChunked(builder.toString());
        // The listener is notified only after the text has been logged, and only when the debug
        // tool has one set.
        NetworkListener httpLogService = DebugToolManager.getInstance().httpLogService;
        if (httpLogService != null) {
            httpLogService.notifyLogUpdated();
        }
    }

    /**
     * Splits at the midpoint recursively until each piece is at most 2000 characters, then logs
     * the pieces in their original order; message must not be null.
     */
    public static void logChunked(String message) {
        if (message.length() > 2000) {
            logChunked(message.substring(0, message.length() / 2));
            logChunked(message.substring(message.length() / 2));
        } else {
            logger.info(message);
        }
    }

    private static String requestDescription(HttpRequest request, String baseUrl) {
        final StringBuilder builder = new StringBuilder();

        if (request == null)
            return builder.toString();

        // Only the host of baseUrl is printed; if HttpUrl.parse returns null or throws, the raw
        // baseUrl is printed instead.
        String host = baseUrl;
        try {
            HttpUrl url = HttpUrl.parse(baseUrl);
            if (url != null) {
                host = url.host();
            }
        } catch (Exception e) {
            // keep the given url as host
        }

        builder.append("Request");
        builder.append("   Host= ").append(host).append("\n");
        builder.append("\t\t\tApi= ").append(request.getApi().getApiName()).append("\n");
        builder.append("\t\t\tParams= ").append(JsonUtil.toJson(request.getParams())).append("\n");

        return builder.toString();
    }

    /**
     * @return 接口返回描述
     */
    private static String responseDescription(MQTTResponse response) {
        final StringBuilder builder = new StringBuilder();
        if (response == null)
            return builder.toString();

        String code = android.support.v4.media.OneLineHelpers.appendAndBuildSuffixFirst(new StringBuilder(), "", response.apiCode);

        String desc = android.mobilecommon.jjevent.bean.ConcatHelpers.appendTwo(response.desc, "", new StringBuilder());

        try {
            builder.append(String.format("\t\t\tResponse    code=%s   desc=%s \n", code, desc));
        } catch (Exception e) {
            e.printStackTrace();
            builder.append("\t\t\tResponse    code=%s   desc=%s \n");
        }
        String resultType;
        // getCanonicalName reports the response's runtime class, which may be a subclass of
        // MQTTResponse.
        resultType = response.getClass().getCanonicalName();
        try {
            builder.append(String.format("\t\t\tResultType(class %s)", resultType));
        } catch (Exception e) {
            e.printStackTrace();
            builder.append("\t\t\tResultType(class %s)");
        }
        builder.append("\n\t\t\t");

        // The response body is appended when present; otherwise the raw source field is used in
        // its place.
        return android.mobilecommon.jjevent.bean.ConcatHelpers.appendTwo(
                response.getBody() == null ? response.source : response.getBody(), "\n\t\t\t", builder);
    }
}
