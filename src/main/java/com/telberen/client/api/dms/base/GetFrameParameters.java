/*
 * Queries a device's frame parameters with a GET to its frame-params endpoint, and parses the
 * picture rotation from the reply. build() joins the method, devId and command into a start line
 * and sends a placeholder XML body. The Response from createResponse() fills data.
 */
package com.telberen.client.api.dms.base;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;
import com.telberen.utils.HSxml;
import com.telberen.utils.Utils;

public class GetFrameParameters extends DmsApiRequest{

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// With devId "abc" this gives "GET /device/abc/frame-params".
		String startLine = data.METHOD+" /device/"+data.devId+"/"+data.CMD;
		if (data.optional != null) {
			// A non-null optional is passed with a "/" separator to the builder, and the result
			// becomes the start line.
			startLine = TransitionInterpolator.newBuilderWithTwo(startLine, "/").append(data.optional).toString();
		}
		// The request always sends the XML body, even though the query takes no parameters.
		return buildDmsApi(startLine, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>"+new HSxml().toXml(data.body)+"</body>");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	
	
	/** <!--帧参数查询-->
	 * <body>查询帧参数</body>
	 * 
	 */
	public static class RequestData{
		public final String METHOD="GET";
		public String devId;
		
		public static class Body{
			/**
			 * This placeholder stays 0.
			 */
			public int _nouse;
		}
		public final String CMD="frame-params";
		public String optional;
		
		
		public Body body = new Body();
		
	}

	/**
	 * Direction is held as a string, so callers must parse the angle into a number before using
	 * it.
	 */
	public static class ResponseData{
		/** 旋转角度 0、90、180、270 */
		public String Direction;
	}

	public static class Response extends DmsApiResponse{

		public ResponseData data;
		
		@Override
		public void parse() {
			HSxml sxml = new HSxml();
			String body = Utils.getSubString(getBody(), "<body>", "</body>");
			if (body != null) {
				// Without an extracted body section, data stays null and no rotation is available.
				data = sxml.fromXml(getBody(), ResponseData.class);
			}
		}
		
	}
	
}
