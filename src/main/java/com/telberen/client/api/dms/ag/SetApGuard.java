/*
 * Sends a POST to a gateway's agcmd endpoint with a set-guard action that arms or disarms one
 * device by its ID, then reads back a status code. The caller fills devId and the body fields
 * before build(). The Response from createResponse() parses the reply into data.
 */
package com.telberen.client.api.dms.ag;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;
import com.telberen.utils.HSxml;
import com.telberen.utils.Utils;

public class SetApGuard extends DmsApiRequest{

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// With devId "abc" this gives "POST /device/abc/agcmd". Note that devId names the gateway
		// in the path, while Body.ID names the device inside the gateway.
		String startLine = data.METHOD+" /device/"+data.devId+"/"+data.CMD;
		if (data.optional != null) {
			// Only a non-null optional is appended, using the builder with a "/" separator.
			startLine = TransitionInterpolator.newBuilderWithTwo(startLine, "/").append(data.optional).toString();
		}
		// Whatever buildDmsApi returns is passed straight back as build()'s result.
		return buildDmsApi(startLine, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>"+new HSxml().toXml(data.body)+"</body>");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	
	
	/** 设置ap设备的布撤防
	 * <body><Action>set-guard</Action><ID>789</ID><Enable>true</Enable></body>
	 * @param ID 电子表网关的ID
	 * @param Enable  开关
	 */
	public static class RequestData{
		public final String METHOD="POST";
		public String devId;
		
		public static class Body{
			public final String Action="set-guard";
			public String ID;
			/**
			 * This is a primitive that defaults to false, so an unset request disarms.
			 */
			public boolean Enable;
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
			// If no body section is extracted, data stays null.
			if (body != null) {
				data = sxml.fromXml(getBody(), ResponseData.class);
			}
		}
		
	}
	
}
