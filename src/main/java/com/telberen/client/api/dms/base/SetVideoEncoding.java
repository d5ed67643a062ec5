/*
 * Sends a device its video stream encoding settings, posted to /device/<devId>/video-encoding,
 * with one entry per stream holding ID, Resolution, Fps, BitRate and IFrameIntv. Callers add
 * StreamStructElement entries to data.body.Stream, then call build. build serializes the body with
 * HSxml inside <body> tags after an XML declaration and passes it to buildDmsApi. parse only
 * records whether a reply body arrived.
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

public class SetVideoEncoding extends DmsApiRequest {

    public static class RequestData{

        public RequestData(){
            body = new Body();
        }

        public static class Body{
            public static class StreamStructElement{
                public int ID;
                public String Resolution;
                public int Fps;
                public int BitRate;
                public int IFrameIntv;
            }

            /**
             * Starts empty; build sends whatever entries are in the list and does not check for
             * duplicate IDs or an empty list.
             */
            public List<StreamStructElement> Stream = new ArrayList<>();
        }

        public final String METHOD = "POST";
        public final String CMD = "video-encoding";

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
            String t = Utils.getSubString(getBody(), "<body>", "</body>");
            // Without a <body>...</body> pair the method returns and data stays null.
            if( null == t ){
                return ;
            }

            data = xml.fromXml(getBody(), ResponseData.class);
        }
    }

    public SetVideoEncoding(){
        data = new RequestData();
    }

    @Override
    public boolean build(){
        // For devId "cam01" the line is "POST /device/cam01/video-encoding".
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
