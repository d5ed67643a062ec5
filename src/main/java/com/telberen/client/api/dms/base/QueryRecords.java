/*
 * Sends a device a POST request for its records between two times and reads the reply into a count
 * plus a list of record entries. A caller creates QueryRecords and fills data.devId, data.optional
 * if needed and the fields of data.body. It then calls build, which joins the request line and an
 * XML body and passes both to buildDmsApi. createResponse supplies the Response whose parse maps
 * the reply XML onto ResponseData.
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

public class QueryRecords extends DmsApiRequest {

    public static class RequestData{

        public RequestData(){
            body = new Body();
        }

        public static class Body{
            public String BeginTime;
            public String EndTime;
            public String Type;
            public String Need;
            public String ChannelID;
        }

        public final String METHOD = "POST";
        public final String CMD = "records";

        public String devId;
        public String optional;
        public Body body ;
    }

    public static class ResponseData{
        public static class RecordStructElement{
            public String BeginTime;
            public String EndTime;
            public String Filename;
            public String Type;
            public int FileLength;
            public String ChannelID;
        }

        public int RecordNum;
        /**
         * Begins as an empty list, so a new ResponseData never holds null here.
         */
        public List<RecordStructElement> Record = new ArrayList<>();
    }

    public static class Response extends DmsApiResponse{
        public ResponseData data;


        @Override
        public void parse(){
            HSxml xml = new HSxml();
            // This is only a presence test: without a <body>...</body> pair parse returns and data
            // stays null; otherwise the whole reply, not just this substring, goes to HSxml.
            String t = Utils.getSubString(getBody(), "<body>", "</body>");
            if( null == t ){
                return ;
            }

            data = xml.fromXml(getBody(), ResponseData.class);
        }
    }

    public QueryRecords(){
        data = new RequestData();
    }

    @Override
    public boolean build(){
        // With devId "cam01" this gives "POST /device/cam01/records".
        String str = this.data.METHOD+" /device/"+this.data.devId + "/" + this.data.CMD;
        if( null != this.data.optional ){
            str = TransitionInterpolator.newBuilderWithTwo( str , "/" ).append(this.data.optional)
                .toString();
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
