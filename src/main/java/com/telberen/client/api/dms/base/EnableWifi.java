/*
 * Sends a POST to a device's wifi-on endpoint to start its wireless module, then parses a reply
 * with no meaningful fields. build() joins the method, devId and command into a start line and
 * wraps the placeholder body in XML. createResponse() supplies the Response that parses the reply.
 */
package com.telberen.client.api.dms.base;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;
import com.telberen.utils.HSxml;
import com.telberen.utils.Utils;

public class EnableWifi extends DmsApiRequest{

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// With devId "abc" this gives "POST /device/abc/wifi-on".
		String startLine = data.METHOD+" /device/"+data.devId+"/"+data.CMD;
		if (data.optional != null) {
			// Only a non-null optional changes the start line; it goes through the builder with a
			// "/" separator.
			startLine = TransitionInterpolator.newBuilderWithTwo(startLine, "/").append(data.optional).toString();
		}
		// buildDmsApi's boolean result is returned unchanged.
		return buildDmsApi(startLine, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>"+new HSxml().toXml(data.body)+"</body>");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	
	
	/** <!--启动无线模块-->
	 * <body>启动无线模块</body>
	 * 
	 */
	public static class RequestData{
		public final String METHOD="POST";
		public String devId;
		
		public static class Body{
			/**
			 * This placeholder stays 0. The action is chosen by CMD, not by the body.
			 */
			public int _nouse;
		}
		public final String CMD="wifi-on";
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
				// Data is assigned only when a body section is extracted; otherwise it remains
				// null.
				data = sxml.fromXml(getBody(), ResponseData.class);
			}
		}
		
	}
	
}
