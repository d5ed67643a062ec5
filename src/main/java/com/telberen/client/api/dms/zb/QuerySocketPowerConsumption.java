/*
 * Builds a POST request to ihg-cmd/getZBDevicePowerConsumption and parses the reply into Month,
 * Total, Daily and ZBDeviceID. Its Body holds only _nouse, so no device id travels in the request
 * body. Any extra selector goes in optional, which build() appends to the path.
 */
package com.telberen.client.api.dms.zb;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;
import com.telberen.utils.HSxml;
import com.telberen.utils.Utils;

public class QuerySocketPowerConsumption extends DmsApiRequest {
	public QuerySocketPowerConsumption() {
		data = new RequestData();
	}

	public RequestData data;

	public static class RequestData {
		public String devId;
		public String optional;

		public final String METHOD = "POST";
		public final String CMD = "ihg-cmd/getZBDevicePowerConsumption";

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
			// devId "G1" with optional null gives "POST
			// /device/G1/ihg-cmd/getZBDevicePowerConsumption".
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
				// Total and Daily are doubles and Month is a string. All of them are reachable
				// only when data was assigned here, and data stays null otherwise.
				data = xml.fromXml(getBody(), ResponseData.class);
			}
		}

	}

	public static class ResponseData {
		public String Month;
		public double Total;
		public double Daily;
		public String ZBDeviceID;
	}
}
