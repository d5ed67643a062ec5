/*
 * Configures a device's Wi-Fi by sending a POST to its wifi endpoint with a BSSID, a password and
 * a link flag, then reads back the connection Status. The caller fills data before build() turns
 * it into the start line and XML body. The Response from createResponse() parses the reply into
 * data.
 */
package com.telberen.client.api.dms.base;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;
import com.telberen.utils.HSxml;
import com.telberen.utils.Utils;

public class ConnectWifi extends DmsApiRequest{

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// With devId "abc" this gives "POST /device/abc/wifi".
		String startLine = data.METHOD+" /device/"+data.devId+"/"+data.CMD;
		if (data.optional != null) {
			// A non-null optional is passed with a "/" separator to the builder, and the result
			// becomes the new start line.
			startLine = TransitionInterpolator.newBuilderWithTwo(startLine, "/").append(data.optional).toString();
		}
		// The password goes into the XML body as plain text, exactly as the caller set it.
		return buildDmsApi(startLine, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>"+new HSxml().toXml(data.body)+"</body>");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	
	
	/** 配网
	 * <body><BSSID>123456789012</BSSID><Password>password</Password><LinkEnable>true</LinkEnable></body>
	 * string BSSID                MAC地址（无':'分隔） 
	 * string Password             明文（未加密）不超过64字节
	 * bool   LinkEnable           设备是否连接基站   true 设备连接基站  false
	 */
	public static class RequestData{
		public final String METHOD="POST";
		public String devId;
		
		public static class Body{
			public String BSSID;
			/**
			 * No length check is made here, so the caller must keep the password within the limit
			 * stated above.
			 */
			public String Password;
			/**
			 * This primitive defaults to false unless the caller sets it.
			 */
			public boolean LinkEnable;
		}
		public final String CMD="wifi";
		public String optional;
		
		
		public Body body = new Body();
		
	}

	public static class ResponseData{
		/*String Status                   Connecting、Connected*/
		public String Status;
	}

	public static class Response extends DmsApiResponse{

		public ResponseData data;
		
		@Override
		public void parse() {
			HSxml sxml = new HSxml();
			String body = Utils.getSubString(getBody(), "<body>", "</body>");
			if (body != null) {
				// This runs only when a body section is extracted; otherwise data stays null and
				// Status cannot be read.
				data = sxml.fromXml(getBody(), ResponseData.class);
			}
		}
		
	}
	
}
