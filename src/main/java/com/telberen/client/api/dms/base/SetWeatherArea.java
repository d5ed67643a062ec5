/*
 * Builds a POST request that sets a device's region from Province, City and Area, and reads the
 * reply. build() first joins the method, device id and command into a request line. It then wraps
 * the serialized Body in an XML prolog and body element and passes both to buildDmsApi.
 * createResponse() supplies the Response that parses what comes back.
 */
package com.telberen.client.api.dms.base;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;
import com.telberen.utils.HSxml;
import com.telberen.utils.Utils;

public class SetWeatherArea extends DmsApiRequest {
	public SetWeatherArea() {
		data = new RequestData();
	}

	public RequestData data;

	public static class RequestData {
		public String devId;
		public String optional;

		public final String METHOD = "POST";
		public final String CMD = "region";

		public Body body = new Body();
	
		public static class Body
		{
			public String Province;
			public String City;
			public String Area;
		}
	}

	@Override
	public boolean build() {
		// 将变量替换到URI字符串中的监控参数部分
		String url = data.METHOD + " /device/" + data.devId + "/" + data.CMD;

		// 如果传入了自定义结构里的URI部分
		if (data.optional != null) {
			// For devId "D1" and optional "x" this gives "POST /device/D1/region/x"; with optional
			// null the line stays "POST /device/D1/region".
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
				data = xml.fromXml(getBody(), ResponseData.class);
			}
		}

	}

	public static class ResponseData {
		public int _nouse;
	}
}
