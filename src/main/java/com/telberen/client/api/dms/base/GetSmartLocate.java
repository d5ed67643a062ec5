/*
 * Queries a device's smart-locate switch. The caller fills RequestData, build() turns it into a
 * top line (method, " /device", devId, command, optional extra) and an XML body wrapped in <body>
 * tags, and buildDmsApi receives both. createResponse() returns a fresh Response, and its parse()
 * sets ResponseData.Enable from the reply.
 */
package com.telberen.client.api.dms.base;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;
import com.telberen.utils.HSxml;
import com.telberen.utils.Utils;

/**
 * 智能定位查询<br/>
 */
public class GetSmartLocate extends DmsApiRequest {
    /**
     * devId is not checked before build() appends it, so it must be set first.
     */
    public RequestData data = new RequestData();
    public static class RequestData {
        public final String METHOD = "GET";
        public final String CMD = "smart-locate";
        public String devId;
        public String optional;
        public Body body = new Body();
        public static class Body {
            /** 保留字段——无意义 */
            public int _nouse;
        }
    }
    public static class ResponseData {
        /** 开关属性 */
        public int Enable;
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
        // HSxml.toXml renders data.body, here only the reserved field, between the <body> and
        // </body> tags.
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
            // Without text between the body tags, data keeps null and Enable cannot be read;
            // callers should test data first.
            if(Utils.getSubString(xmlBody, "<body>", "</body>") != null){
                data = sxml.fromXml(xmlBody, ResponseData.class);
            }
        }
    }
}
