/*
 * Builds a GET request to a device's ihg-cmd/getZBDeviceBatteryPower command and parses
 * BatteryPower from the reply as an int. Body holds only _nouse, so the request line built from
 * devId, CMD and optional is what tells calls apart.
 */
package com.telberen.client.api.dms.zb;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;
import com.telberen.utils.HSxml;
import com.telberen.utils.Utils;

public class QueryBatteryPower extends DmsApiRequest {
	public QueryBatteryPower() {
		data = new RequestData();
	}

	public RequestData data;

	public static class RequestData {
		public String devId;
		public String optional;

		public final String METHOD = "GET";
		public final String CMD = "ihg-cmd/getZBDeviceBatteryPower";

		public Body body = new Body();
	
		public static class Body
		{
			public int _nouse;
		}
	}

	@Override
	public boolean build() {
		// 将变量替换到URI字符串中的监控参数部分
		String url = data.METHOD + " /device/" + data.devId + "/" + data.CMD;

		// 如果传入了自定义结构里的URI部分
		if (data.optional != null) {
			// devId "G1" with optional "z1" yields "GET
			// /device/G1/ihg-cmd/getZBDeviceBatteryPower/z1".
			url += "/" + data.optional;
		}

		// BODY字符串中的监控参数部分
		String body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
		body += "<body>";
		body += new HSxml().toXml(data.body);
		body += "</body>";
		return buildDmsApi(url, body);
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class Response extends DmsApiResponse {
		public ResponseData data;

		@Override
		public void parse() {
			HSxml xml = new HSxml();

			if (Utils.getSubString(getBody(), "<body>", "</body>") != null) {
				// When no body section is found, data stays null, so BatteryPower must be read
				// only after checking data.
				data = xml.fromXml(getBody(), ResponseData.class);
			}
		}

	}

	public static class ResponseData {
		public int BatteryPower;
	}
}
