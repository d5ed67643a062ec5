/*
 * Formats one finished HTTP call into a single text entry: request URL and JSON params, response
 * body, result type and timings. It writes that entry to the network logger in pieces of at most
 * 2000 characters. In debuggable builds it first notifies the debug tool's HTTP listener, when one
 * is registered.
 */
package app.network2;

import app.cloud.pwd.CommonUtils;
import app.core.JsonUtil;
import app.debugtool.DebugToolManager;
import app.http.impl.ApiResponse;
import com.lc.lib.http.log.OkCost;
import com.lc.stl.http.HttpRequest;
import httplog.NetworkListener;
import logging.Logger;

import java.io.IOException;

public final class HttpCallLogger {
	public static final Logger logger = Logger.forTag("network");

	public static void logCall(HttpRequest httpRequest, ApiResponse httpResponse, String requestURLString, long callStart, long callEnd, OkCost cost) throws IOException {
		if (CommonUtils.isDebuggable()) {
			NetworkListener logService = DebugToolManager.getInstance().httpLogService;
			if (logService != null) {
				logService.onHttpCall();
			}
		}
		StringBuilder requestPart = new StringBuilder();
		// With a null request the request part stays empty, and the entry starts at the response
		// lines.
		StringBuilder sb = new StringBuilder().append(httpRequest != null ? requestPart
				.append("Request")
				.append("   Url=").append(requestURLString).append("\n")
				.append("\t\t\tBy OkHttpCall").append("\n")
				.append("\t\t\tParams= ").append(JsonUtil.toJson(httpRequest.getParams())).append("\n")
				.toString() : requestPart.toString());

		String responseLine;
		try {
			responseLine = "\t\t\tResponse    code=200   desc= \n";
		} catch (Exception e) {
			e.printStackTrace();
			responseLine = "\t\t\tResponse    code=%s   desc=%s \n";
		}
		String resultClassName = ApiResponse.class.getCanonicalName();
		String resultTypeLine;
		try {
			resultTypeLine = "\t\t\tResultType(class " + resultClassName + ")";
		} catch (Exception e) {
			e.printStackTrace();
			resultTypeLine = "\t\t\tResultType(class %s)";
		}
		sb.append(
				new StringBuilder()
						.append(responseLine)
						.append(resultTypeLine).append("\n")
						.append("\t\t\t").append((httpResponse).getBody()).append("\n")
						.append("\t\t\t")
						.toString()
		);

		// UserTime is now minus callStart, and tCost is callEnd minus callStart, so both values
		// need callStart and callEnd on the System.currentTimeMillis clock. For example, callStart
		// 1000, callEnd 1300 and now 1500 give UserTime=500 and tCost=300, followed by cost's
		// string form.
		Object[] timings = {System.currentTimeMillis() - callStart, callEnd - callStart, cost};
		String logContent = "UserTime=%s  tCost=%s  %s";
		try {
			logContent = String.format("UserTime=%s  tCost=%s  %s", timings);
		} catch (Exception e) {
			e.printStackTrace();
		}
		logChunked(sb.append(logContent).toString());
	}

	public static void logChunked(String logContent) {
		// Splits at half the length and recurses on each half in order. For example, 4001
		// characters become 2000 and 2001, and the 2001 part splits again into 1000 and 1001,
		// giving three log entries.
		if (logContent.length() > 2000) {
			logChunked(logContent.substring(0, logContent.length() / 2));
			logChunked(logContent.substring(logContent.length() / 2));
		} else {
			logger.info(logContent);
		}
	}
}
