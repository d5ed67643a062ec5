/*
 * Queries a device's alarm prompt sound with a GET to its alarm-effect endpoint, and parses the
 * Sound name from the reply. build() joins the method, devId and command into a start line.
 * createResponse() supplies the Response whose parse() fills data.
 */
package com.telberen.client.api.dms.base;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;
import com.telberen.utils.HSxml;
import com.telberen.utils.Utils;

public class GetAlarmEffect extends DmsApiRequest{

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// With devId "abc" this gives "GET /device/abc/alarm-effect".
		String startLine = data.METHOD+" /device/"+data.devId+"/"+data.CMD;
		if (data.optional != null) {
			// A non-null optional is passed with a "/" separator to the builder, and the result
			// replaces the start line.
			startLine = TransitionInterpolator.newBuilderWithTwo(startLine, "/").append(data.optional).toString();
		}
		// Even for this GET, an XML body holding the placeholder is serialized and passed to
		// buildDmsApi.
		return buildDmsApi(startLine, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>"+new HSxml().toXml(data.body)+"</body>");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	
	
	/** <!--报警提示声音-->
	 * <body>获取报警提示声音</body>
	 * 
	 */
	public static class RequestData{
		public final String METHOD="GET";
		public String devId;
		
		public static class Body{
			/**
			 * This is a placeholder that stays 0; the query needs no parameters.
			 */
			public int _nouse;
		}
		public final String CMD="alarm-effect";
		public String optional;
		
		
		public Body body = new Body();
		
	}

	public static class ResponseData{
		/** string  Sound   Doorbell;   Dingdong;    Voice; None;Siren1;Siren2-8*/
		public String Sound;
	}

	public static class Response extends DmsApiResponse{

		public ResponseData data;
		
		@Override
		public void parse() {
			HSxml sxml = new HSxml();
			String body = Utils.getSubString(getBody(), "<body>", "</body>");
			if (body != null) {
				// If no body section is extracted, data stays null and no sound name is available.
				data = sxml.fromXml(getBody(), ResponseData.class);
			}
		}
		
	}
	
}
