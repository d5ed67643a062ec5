/*
 * Sends a POST to a gateway's agcmd endpoint with an upgrade action that gives an upgrade package
 * and the ID of the device to upgrade, then reads back a status code. The caller sets devId,
 * Package and ID before build(). The Response from createResponse() parses the reply into data.
 */
package com.telberen.client.api.dms.ag;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;
import com.telberen.utils.HSxml;
import com.telberen.utils.Utils;

public class UpgradeAP extends DmsApiRequest{

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// With devId "abc" this gives "POST /device/abc/agcmd". Here devId is the gateway, not the
		// device being upgraded.
		String startLine = data.METHOD+" /device/"+data.devId+"/"+data.CMD;
		if (data.optional != null) {
			// A non-null optional is added to the start line through the builder with a "/"
			// separator.
			startLine = TransitionInterpolator.newBuilderWithTwo(startLine, "/").append(data.optional).toString();
		}
		// The package is sent inside the XML body, so its content travels through HSxml's
		// serialization as given.
		return buildDmsApi(startLine, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>"+new HSxml().toXml(data.body)+"</body>");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	
	/** <!--AP升级-->
	 * <body><Action>upgrade</Action><Package>...</Package><ID>789</ID></body>
	 * @param Package 升级包
	 * @param ID 电子表网关的ID
	 */
	public static class RequestData{
		public final String METHOD="POST";
		public String devId;
		
		public static class Body{
			public final String Action="upgrade";
			/**
			 * Package and ID are both null until the caller sets them.
			 */
			public String Package;
			public String ID;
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
			// Without an extracted body section, data is left null.
			if (body != null) {
				data = sxml.fromXml(getBody(), ResponseData.class);
			}
		}
		
	}
	
}
