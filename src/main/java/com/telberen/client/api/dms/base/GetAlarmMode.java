/*
 * Queries a device's alarm mode with a GET to its alarm-mode endpoint, and parses the mode name
 * and the recording time limit from the reply. build() joins the method, devId and command into a
 * start line and adds a placeholder XML body. The Response from createResponse() fills data.
 */
package com.telberen.client.api.dms.base;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;
import com.telberen.utils.HSxml;
import com.telberen.utils.Utils;

public class GetAlarmMode extends DmsApiRequest{

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// With devId "abc" this gives "GET /device/abc/alarm-mode".
		String startLine = data.METHOD+" /device/"+data.devId+"/"+data.CMD;
		if (data.optional != null) {
			// Only a non-null optional is joined to the start line, through the builder with a
			// "/".
			startLine = TransitionInterpolator.newBuilderWithTwo(startLine, "/").append(data.optional).toString();
		}
		// A body is sent even for this GET, though it carries only the placeholder.
		return buildDmsApi(startLine, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>"+new HSxml().toXml(data.body)+"</body>");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	
	
	/** <!--查询报警模式-->
	 * <body>查询报警模式</body>
	 * 
	 */
	public static class RequestData{
		public final String METHOD="GET";
		public String devId;
		
		public static class Body{
			/**
			 * This placeholder stays 0 because the query takes no parameters.
			 */
			public int _nouse;
		}
		public final String CMD="alarm-mode";
		public String optional;
		
		
		public Body body = new Body();
		
	}

	public static class ResponseData{
		/** None   无场景，仅报警后推送
Button   按键打开
Location   自动（定位打开)
Arc   自动（弧形打开)*/
		public String AlarmMode;
		/**
		 * This is a plain int, so it reads 0 unless the parser sets it. That is the same value the
		 * device uses for no limit.
		 */
		public int TimeLimit;/*录制时长限制，单位秒(0-不限制)*/
	}

	public static class Response extends DmsApiResponse{

		public ResponseData data;
		
		@Override
		public void parse() {
			HSxml sxml = new HSxml();
			String body = Utils.getSubString(getBody(), "<body>", "</body>");
			if (body != null) {
				// When no body section is extracted, data stays null.
				data = sxml.fromXml(getBody(), ResponseData.class);
				
			}
		}
		
	}
	
}
