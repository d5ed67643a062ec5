/*
 * Counts the recordings a device holds for one channel, time range and type. It is sent as POST:
 * build() serializes BeginTime, EndTime, ChannelID and Type inside <body> tags after an XML
 * declaration, builds the top line from the method, " /device", devId, the record-num command and
 * an optional segment, and hands both to buildDmsApi. Response.parse() sets RecordNum.
 */
package com.telberen.client.api.dms.base;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;
import com.telberen.utils.HSxml;
import com.telberen.utils.Utils;

/**
 * 查询录像文件数目<br/>
 */
public class QueryRecordNum extends DmsApiRequest {
    public RequestData data = new RequestData();
    public static class RequestData {
        public final String METHOD = "POST";
        public final String CMD = "record-num";
        public String devId;
        public String optional;
        public Body body = new Body();
        /**
         * All four fields are strings passed as given; build() does not check or format the times.
         */
        public static class Body {
            /** 录像起始时间 */
            public String BeginTime;
            /** 录像结束时间 */
            public String EndTime;
            /** 通道号 */
            public String ChannelID;
            /** 录像类型 */
            public String Type;
        }
    }
    public static class ResponseData {
        /** 录像数目 */
        public int RecordNum;
    }


    @Override
    public boolean build() {
        String topLine = "";
        topLine = TransitionInterpolator.newBuilderWithTwo(topLine, data.METHOD).append(" /device").toString();
        topLine = TransitionInterpolator.newBuilderWithTwo(topLine, "/").append(data.devId).toString();
        topLine = TransitionInterpolator.newBuilderWithTwo(topLine, "/").append(data.CMD).toString();
        // Only a null optional leaves the extra segment out.
        if(data.optional != null){
            topLine = TransitionInterpolator.newBuilderWithTwo(topLine, "/").append(data.optional).toString();
        }
        String xmlBody = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
        xmlBody = TransitionInterpolator.newBuilderWithTwo(xmlBody, "<body>").append(new HSxml().toXml(data.body)).append("</body>").toString();
        return buildDmsApi(topLine, xmlBody);
    }
    @Override
    public TelberenResponse createResponse() {
        Response resp = new Response();
        return resp;
    }

    public static class Response extends DmsApiResponse {

        public ResponseData data;
        @Override
        public void parse() {
            HSxml sxml = new HSxml();
            String xmlBody = getBody();
            // When the reply has no <body>…</body> span data stays null, which differs from a
            // parsed RecordNum of 0.
            if(Utils.getSubString(xmlBody, "<body>", "</body>") != null){
                data = sxml.fromXml(xmlBody, ResponseData.class);
            }
        }
    }
}
