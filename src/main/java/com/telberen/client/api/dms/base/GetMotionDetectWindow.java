/*
 * Fetches a device's motion-detection region with its valid column and row counts. build() forms
 * the top line from the GET method, the /device path, devId, the motion-detect-window command and
 * an optional trailing segment, wraps data.body in <body> tags after an XML declaration, and
 * returns what buildDmsApi returns. Response.parse() maps the reply into ResponseData.
 */
package com.telberen.client.api.dms.base;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;
import com.telberen.utils.HSxml;
import com.telberen.utils.Utils;

/**
 * 移动检测区域查询<br/>
 */
public class GetMotionDetectWindow extends DmsApiRequest {
    public RequestData data = new RequestData();
    public static class RequestData {
        public final String METHOD = "GET";
        public final String CMD = "motion-detect-window";
        public String devId;
        public String optional;
        public Body body = new Body();
        /**
         * Sent even though this is a GET; _nouse keeps its int default of 0 unless a caller sets
         * it.
         */
        public static class Body {
            /** 保留字段——无意义 */
            public int _nouse;
        }
    }
    public static class ResponseData {
        /** 检测区域 */
        public String Region;
        /** 有效的列数 */
        public int Col;
        /** 有效的行数 */
        public int Raw;
    }


    @Override
    public boolean build() {
        String topLine = "";
        topLine = TransitionInterpolator.newBuilderWithTwo(topLine, data.METHOD).append(" /device").toString();
        topLine = TransitionInterpolator.newBuilderWithTwo(topLine, "/").append(data.devId).toString();
        topLine = TransitionInterpolator.newBuilderWithTwo(topLine, "/").append(data.CMD).toString();
        // A null optional is left out together with its slash.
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
            // fromXml is called only when Utils.getSubString finds the <body>…</body> span, and it
            // is given the full reply text; otherwise data remains null.
            if(Utils.getSubString(xmlBody, "<body>", "</body>") != null){
                data = sxml.fromXml(xmlBody, ResponseData.class);
            }
        }
    }
}
