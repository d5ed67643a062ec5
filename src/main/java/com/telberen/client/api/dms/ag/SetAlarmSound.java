/*
 * Sends a POST to a device's agcmd endpoint with a set-alarm-sound action naming the alarm sound,
 * then reads back a status code. The caller fills data before build() joins the method, device id
 * and command into a start line and serializes the body. createResponse() hands back the Response
 * that parses the reply.
 */
package com.telberen.client.api.dms.ag;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;
import com.telberen.utils.HSxml;
import com.telberen.utils.Utils;

public class SetAlarmSound extends DmsApiRequest{

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// With devId "abc" this gives "POST /device/abc/agcmd". A null devId is joined as "null".
		String startLine = data.METHOD+" /device/"+data.devId+"/"+data.CMD;
		if (data.optional != null) {
			// Only a non-null optional changes the start line; it is handed to the builder
			// together with a "/" separator.
			startLine = TransitionInterpolator.newBuilderWithTwo(startLine, "/").append(data.optional).toString();
		}
		// The body is always wrapped in an XML declaration and a body element before being handed
		// to buildDmsApi.
		return buildDmsApi(startLine, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>"+new HSxml().toXml(data.body)+"</body>");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	
	
	/**
	 * 设置网关报警提示声音
	 * @param Sound 报警提示声音
	 */
	public static class RequestData{
		public final String METHOD="POST";
		public String devId;
		
		public static class Body{
			public final String Action="set-alarm-sound";
			/**
			 * This is null until the caller sets it, and this class does not check it against any
			 * list of sounds.
			 */
			public String Sound;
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
			// When no body section is found, data is never assigned and stays null.
			if (body != null) {
				data = sxml.fromXml(getBody(), ResponseData.class);
			}
		}
		
	}
	
}
