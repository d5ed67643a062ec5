/*
 * Sends a general-purpose gateway command as a POST to a device's agcmd endpoint, where the caller
 * picks the Action and fills only the body fields that action uses. The reply carries a union of
 * fields such as Code, Percent, Version, Enable, Status and Sound. build() turns data into the
 * start line and XML payload, and the Response from createResponse() parses the reply.
 */
package com.telberen.client.api.dms.ag;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;
import com.telberen.utils.HSxml;
import com.telberen.utils.Utils;

public class TransferAp extends DmsApiRequest{

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// With devId "abc" this gives "POST /device/abc/agcmd".
		String startLine = data.METHOD+" /device/"+data.devId+"/"+data.CMD;
		if (data.optional != null) {
			// A non-null optional is combined with the start line through the builder and a "/"
			// separator.
			startLine = TransitionInterpolator.newBuilderWithTwo(startLine, "/").append(data.optional).toString();
		}
		return buildDmsApi(startLine, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>"+new HSxml().toXml(data.body)+"</body>");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	
	/** 
	 * 通用网关命令，Action决定所用字段
	 */
	public static class RequestData{
		public final String METHOD="POST";
		public String devId;
		
		public static class Body{
			
		
			/**
			 * Unlike the single-purpose requests, Action is not fixed here, so it is null until
			 * the caller sets it.
			 */
			public String Action;
			public String ID;
			/**
			 * This primitive defaults to false. The other body fields default to null when the
			 * chosen action does not use them.
			 */
			public boolean Enable;
		
			public String Package;
			public String  Status;
			public String Sound;/* Action=set-alarm-sound*/
			
			public String Type;
		}
		
		
		public final String CMD="agcmd";
		
		public String optional;
		
		public Body body = new Body();
		
	}

	/**
	 * Which of these fields carry values depends on the action sent. Fields the parser does not
	 * set keep their Java defaults of 0, false or null.
	 */
	public static class ResponseData{
		/** 状态 */
		public int Code;
		public int Percent;
		public String Version;
		public boolean Enable;
		public String Status;
		public String Sound;
	}

	public static class Response extends DmsApiResponse{

		public ResponseData data;
		
		@Override
		public void parse() {
			HSxml sxml = new HSxml();
			String body = Utils.getSubString(getBody(), "<body>", "</body>");
			// When no body section is extracted, data stays null and none of the fields above can
			// be read.
			if (body != null) {
				data = sxml.fromXml(getBody(), ResponseData.class);
			}
		}
		
		
		
	}
	
}
