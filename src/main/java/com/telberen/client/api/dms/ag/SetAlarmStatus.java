/*
 * Sends a POST to a device's agcmd endpoint with a set-alarm-status action that arms or disarms
 * the gateway, then reads back a status code. The caller sets devId and the body's Status, and
 * build() turns them into the start line and XML payload. The Response from createResponse()
 * parses the reply into its data.
 */
package com.telberen.client.api.dms.ag;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;
import com.telberen.utils.HSxml;
import com.telberen.utils.Utils;

public class SetAlarmStatus extends DmsApiRequest{

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// With devId "abc" this gives "POST /device/abc/agcmd". An unset devId is joined as
		// "null".
		String startLine = data.METHOD+" /device/"+data.devId+"/"+data.CMD;
		if (data.optional != null) {
			// A non-null optional goes through the builder with a "/" separator, and the result
			// replaces the start line.
			startLine = TransitionInterpolator.newBuilderWithTwo(startLine, "/").append(data.optional).toString();
		}
		// The XML declaration and the body element are added around the serialized Body here, not
		// by HSxml.
		return buildDmsApi(startLine, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>"+new HSxml().toXml(data.body)+"</body>");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	
	
	/**
	 * 设置网关devId布撤防
	 * @param devId id
	 * @param Status 撤防or布防
	 */
	public static class RequestData{
		public final String METHOD="POST";
		public String devId;
		
		public static class Body{
			public final String Action="set-alarm-status";
			/**
			 * Status is free text that is not checked here. It stays null unless the caller sets
			 * it.
			 */
			public String Status;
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
			// Parsing is skipped when no body section is extracted, which leaves data null.
			if (body != null) {
				data = sxml.fromXml(getBody(), ResponseData.class);
			}
		}
		
	}
	
}
