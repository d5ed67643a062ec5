/*
 * Asks a device for the recording calendar of one channel and month. Unlike the GET queries, it
 * uses POST and its body carries real fields: build() serializes ChannelID, Year and Month inside
 * <body> tags after an XML declaration, forms the top line from the method, " /device", devId, the
 * record-bitmap command and an optional segment, and passes both to buildDmsApi. Response.parse()
 * stores the Bitmap string.
 */
package com.telberen.client.api.dms.base;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;
import com.telberen.utils.HSxml;
import com.telberen.utils.Utils;

/**
 * 储存录像日历查询<br/>
 */
public class QueryRecordBitmap extends DmsApiRequest {
    public RequestData data = new RequestData();
    public static class RequestData {
        public final String METHOD = "POST";
        public final String CMD = "record-bitmap";
        public String devId;
        public String optional;
        public Body body = new Body();
        /**
         * Fill ChannelID, Year and Month before build(); unset Year and Month are 0 when build()
         * serializes them.
         */
        public static class Body {
            /** 通道号 */
            public String ChannelID;
            /** 年份 */
            public int Year;
            /** 月份 */
            public int Month;
        }
    }
    public static class ResponseData {
        /** 录像日历位图 */
        public String Bitmap;
    }


    @Override
    public boolean build() {
        String topLine = "";
        topLine = TransitionInterpolator.newBuilderWithTwo(topLine, data.METHOD).append(" /device").toString();
        topLine = TransitionInterpolator.newBuilderWithTwo(topLine, "/").append(data.devId).toString();
        topLine = TransitionInterpolator.newBuilderWithTwo(topLine, "/").append(data.CMD).toString();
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
            // Bitmap is only reachable when the reply has body tags; otherwise data stays null.
            if(Utils.getSubString(xmlBody, "<body>", "</body>") != null){
                data = sxml.fromXml(xmlBody, ResponseData.class);
            }
        }
    }
}
