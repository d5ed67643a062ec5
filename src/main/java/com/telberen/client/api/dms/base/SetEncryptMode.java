/*
 * Sets a device's encryption mode and password by posting data.body to
 * /device/<devId>/encrypt-mode. build reads the request fields at call time, so Mode and Password
 * must be filled first. It then emits the request line and an XML body through buildDmsApi, and
 * the Response maps a reply body onto a ResponseData with no named values.
 */
package com.telberen.client.api.dms.base;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;
import com.telberen.utils.HSxml;
import com.telberen.utils.Utils;

public class SetEncryptMode extends DmsApiRequest {

    public static class RequestData{

        public RequestData(){
            body = new Body();
        }

        public static class Body{
            public int Mode;
            /**
             * This value is written into the XML body as given; build does no encoding of its own
             * beyond what HSxml does.
             */
            public String Password;

        }

        public final String METHOD = "POST";
        public final String CMD = "encrypt-mode";

        public String devId;//设备ID
        public String optional;   //可选
        public Body body ;//参数体
    }


    public static class ResponseData{
        public int _nouse;
    }

    public static class Response extends DmsApiResponse{
        public ResponseData data;


        @Override
        public void parse(){
            HSxml xml = new HSxml();
            // A reply without a <body>...</body> pair leaves data null, which is the only outcome
            // parse reports.
            String t = Utils.getSubString(getBody(), "<body>", "</body>");
            if( null == t ){
                return ;
            }

            data = xml.fromXml(getBody(), ResponseData.class);
        }
    }

    public SetEncryptMode(){
        data = new RequestData();
    }

    @Override
    public boolean build(){
        String str = this.data.METHOD+" /device/"+this.data.devId + "/" + this.data.CMD;
        if( null != this.data.optional ){
            str = TransitionInterpolator.newBuilderWithTwo( str , "/" ).append(this.data.optional).toString();
        }

        String xmlheader = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
        String requestbody = xmlheader+"<"+"body"+">"+new HSxml().toXml(this.data.body)+"</"+"body"+">";
        return buildDmsApi( str , requestbody );
    }


    @Override
    public TelberenResponse createResponse(){
        return new Response();
    }

    public RequestData data;
}
