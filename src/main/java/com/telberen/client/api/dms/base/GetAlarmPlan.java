/*
 * Fetches a device's alarm schedule with a GET to its scene endpoint, and parses the reply into a
 * list of time rules. build() joins the method, devId and command into a start line and adds a
 * placeholder XML body. The Response from createResponse() fills data, whose Rule list holds one
 * entry per schedule rule.
 */
package com.telberen.client.api.dms.base;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;
import com.telberen.utils.HSxml;
import com.telberen.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class GetAlarmPlan extends DmsApiRequest{

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// With devId "abc" this gives "GET /device/abc/scene".
		String startLine = data.METHOD+" /device/"+data.devId+"/"+data.CMD;
		if (data.optional != null) {
			// Only a non-null optional is added, through the builder with a "/" separator.
			startLine = TransitionInterpolator.newBuilderWithTwo(startLine, "/").append(data.optional).toString();
		}
		// Even for this GET, the placeholder body is serialized and sent.
		return buildDmsApi(startLine, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>"+new HSxml().toXml(data.body)+"</body>");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	
	
	/** <!--报警时间表-->
	 * <body>查询报警时间表</body>
	 * 
	 */
	public static class RequestData{
		public final String METHOD="GET";
		public String devId;
		
		public static class Body{
			public int _nouse;
		}
		public final String CMD="scene";
		public String optional;
		
		
		public Body body = new Body();
		
	}

	public static class ResponseData{
		/**
		 * The list starts empty rather than null, so a ResponseData made without any rules can
		 * still be iterated.
		 */
		public List<RuleStructElement> Rule = new ArrayList<>();

		/**
		 * This is one schedule entry. All four fields are kept as strings, so callers must convert
		 * times and the day count themselves.
		 */
		public static class RuleStructElement{
			public String BeginTime;
			public String EndTime;
			public String Period;/** 天数的int整型 */
			public String Mode; /**Normal，Alarm*/
		}
	}

	public static class Response extends DmsApiResponse{

		public ResponseData data;
		
		@Override
		public void parse() {
			HSxml sxml = new HSxml();
			String body = Utils.getSubString(getBody(), "<body>", "</body>");
			if (body != null) {
				// If no body section is extracted, data itself stays null, so check data before
				// reading Rule.
				data = sxml.fromXml(getBody(), ResponseData.class);
			}
		}
		
	}
	
}
