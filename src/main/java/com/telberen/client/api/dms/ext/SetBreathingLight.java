/*
 * Builds a POST request that sets a device's breathing light to body.Status, and reads the reply.
 * build() concatenates the request line and an XML body, then returns whatever buildDmsApi
 * reports. createResponse() supplies the Response whose parse() fills data.
 */
package com.telberen.client.api.dms.ext;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;
import com.telberen.utils.HSxml;
import com.telberen.utils.Utils;

public class SetBreathingLight extends DmsApiRequest {
	public SetBreathingLight() {
		data = new RequestData();
	}

	public RequestData data;

	public static class RequestData {
		public String devId;
		public String optional;

		public final String METHOD = "POST";
		public final String CMD = "breathing-light";

		public Body body = new Body();
	
		public static class Body
		{
			public String Status;
		}
	}

	@Override
	public boolean build() {
		// 将变量替换到URI字符串中的监控参数部分
		String url = data.METHOD + " /device/" + data.devId + "/" + data.CMD;

		// 如果传入了自定义结构里的URI部分
		if (data.optional != null) {
			url += "/" + data.optional;
		}

		// BODY字符串中的监控参数部分
		String body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
		body += "<body>";
		// Body fields are written by HSxml.toXml between the body tags, after the UTF-8 prolog, so
		// Status must be set before build() to be sent.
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
