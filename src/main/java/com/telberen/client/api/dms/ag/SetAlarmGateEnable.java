/*
 * Sends a POST to a device's agcmd endpoint with a set-alarm-gate-enable action and an on/off
 * flag, then reads back a status code. The caller fills data, then build() turns it into a start
 * line and an XML body. createResponse() supplies the Response, whose parse() fills its own data
 * from the reply.
 */
package com.telberen.client.api.dms.ag;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;
import com.telberen.utils.HSxml;
import com.telberen.utils.Utils;

public class SetAlarmGateEnable extends DmsApiRequest{

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// With devId "abc" this gives "POST /device/abc/agcmd". A null devId is joined as the text
		// "null".
		String startLine = data.METHOD+" /device/"+data.devId+"/"+data.CMD;
		if (data.optional != null) {
			// A non-null optional is passed with a "/" separator to the builder, and the builder's
			// result replaces the start line. When optional is null the line is left as it is.
			startLine = TransitionInterpolator.newBuilderWithTwo(startLine, "/").append(data.optional).toString();
		}
		// The serialized Body is wrapped in an XML declaration and a body element. Whatever
		// buildDmsApi returns becomes build()'s result.
		return buildDmsApi(startLine, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>"+new HSxml().toXml(data.body)+"</body>");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	
	
	/** <!--网关设置-->
	 * <body><Action>set-alarm-gate-enable</Action><Enable>true</Enable></body>
	 * @param Enable 网关开关
	 */
	public static class RequestData{
		public final String METHOD="POST";
		public String devId;
		
		public static class Body{
			public final String Action="set-alarm-gate-enable";
			/**
			 * This is a primitive, so it is sent as false unless the caller sets it.
			 */
			public boolean Enable;
		}
		public final String CMD="agcmd";
		public String optional;
		
		
		public Body body = new Body();
		
	}

	public static class ResponseData{
		/** 状态 */
		public int Code;
	}

	public static class Response extends DmsApiResponse{

		public ResponseData data;
		
		@Override
		public void parse() {
			HSxml sxml = new HSxml();
			String body = Utils.getSubString(getBody(), "<body>", "</body>");
			// The reply is parsed only when a body section was extracted. Otherwise data stays
			// null, so callers must check it before reading Code.
			if (body != null) {
				data = sxml.fromXml(getBody(), ResponseData.class);
			}
		}
		
	}
	
}
