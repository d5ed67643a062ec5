/*
 * Sends a POST to a device's wifi-off endpoint to stop its wireless module, then parses a reply
 * that has no meaningful fields. build() joins the method, devId and command into a start line and
 * sends an XML body. createResponse() gives the Response that parses the reply.
 */
package com.telberen.client.api.dms.base;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;
import com.telberen.utils.HSxml;
import com.telberen.utils.Utils;

public class DisableWifi extends DmsApiRequest{

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// With devId "abc" this gives "POST /device/abc/wifi-off".
		String startLine = data.METHOD+" /device/"+data.devId+"/"+data.CMD;
		if (data.optional != null) {
			// The start line is extended through the builder with a "/" only when optional is
			// non-null.
			startLine = TransitionInterpolator.newBuilderWithTwo(startLine, "/").append(data.optional).toString();
		}
		// A body is built and sent even though its only content is the placeholder.
		return buildDmsApi(startLine, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>"+new HSxml().toXml(data.body)+"</body>");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	
	/** 
	 * 停止无线模块
	 * 
	 */
	public static class RequestData{
		public final String METHOD="POST";
		public String devId;
		
		public static class Body{
			/**
			 * This is the only field, a placeholder left at 0. The command itself is carried by
			 * CMD in the path.
			 */
			public int _nouse;
		}
		public final String CMD="wifi-off";
		public String optional;
		
		
		public Body body = new Body();
		
	}

	public static class ResponseData{
		public int _nouse;
	}

	public static class Response extends DmsApiResponse{

		public ResponseData data;
		
		@Override
		public void parse() {
			HSxml sxml = new HSxml();
			String body = Utils.getSubString(getBody(), "<body>", "</body>");
			if (body != null) {
				// Even on success data holds only a placeholder, and it stays null when no body
				// section is found.
				data = sxml.fromXml(getBody(), ResponseData.class);
			}
		}
		
	}
	
}
