package com.telberen.client.api.dms.base;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;
import com.telberen.utils.HSxml;
import com.telberen.utils.Utils;

/**
 * Sends one pan-tilt-zoom operation to the ptz endpoint. The reply carries no fields the client
 * reads.
 */
public class ControlPTZ extends DmsApiRequest{

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		String startLine = data.METHOD+" /device/"+data.devId+"/"+data.CMD;
		if (data.optional != null) {
			startLine = TransitionInterpolator.newBuilderWithTwo(startLine, "/").append(data.optional).toString();
		}
		return buildDmsApi(startLine, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>"+new HSxml().toXml(data.body)+"</body>");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	
	/** 云台控制
	 *   
	 * <body><Operation>up</Operation><Duration>0.2</Duration><Z>0.1</Z></body>
	 * @param Operation   格式控制符　'|'
	 * column  value   
　　*　　    　  up 　     camera
　　*　　    　  down 　
　　*　　    　  left
　　*　　    　  right  
　　*　　    　  zoom+
　　*　　    　  zoom-　        
　　*　　    　  enablecircle　　
　　*　　    　  disablecircle　    
　　*　　    　  save　         　id
　　*　　    　  goto　          　id
　　*　　    　  delete　       　id
　　*　　    　  cruise　       　set　name　1 3 5 8       set save|name|id|id|id save<id=23>
　　*　　    　  cruise　       　goto　name               goto <name>
　　*　　    　  cruise　       　delete　name             delete <name>
　　*　　    　  start                                     save  完成设置 即开始巡航
　　*　　    　  stop
 * @param Duration  持续持续时间
 * @param H 水平
 * @param V 竖直
 * @param Z 拉进拉出
*/
	public static class RequestData{
		public final String METHOD="POST";
		public String devId;
		
		public static class Body{
			/**
			 * Operation can hold several parts joined by '|', as in the table above. It is sent
			 * exactly as given.
			 */
			public String Operation;
			/**
			 * Duration is a String, so "0.2" is sent exactly as written. H, V and Z are doubles
			 * and default to 0.0 when unset.
			 */
			public String Duration;
			public double H;
			public double V;
			public double Z;
		}
		public final String CMD="ptz";
		public String optional;
		
		
		public Body body = new Body();
		
	}

	public static class ResponseData{
		/**
		 * This is the only field; the response body has nothing else to map.
		 */
		public int _nouse;
	}

	public static class Response extends DmsApiResponse{

		public ResponseData data;
		
		@Override
		public void parse() {
			HSxml sxml = new HSxml();
			String body = Utils.getSubString(getBody(), "<body>", "</body>");
			// data stays null when no body section is found.
			if (body != null) {
				data = sxml.fromXml(getBody(), ResponseData.class);
			}
		}
		
	}
	
}
