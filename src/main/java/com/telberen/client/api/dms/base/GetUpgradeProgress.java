/*
 * Polls a device for its firmware upgrade progress. build() joins the method, the /device path,
 * devId, the upgrade-progress command and an optional segment into the top line, wraps data.body
 * in an XML declaration and <body> tags, and sends both via buildDmsApi. Response.parse() maps the
 * reply's Version, Status and Percent into ResponseData.
 */
package com.telberen.client.api.dms.base;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;
import com.telberen.utils.HSxml;
import com.telberen.utils.Utils;

/**
 * 设备升级进度查询<br/>
 */
public class GetUpgradeProgress extends DmsApiRequest {
    /**
     * Set devId before build(); it is appended without any check.
     */
    public RequestData data = new RequestData();
    public static class RequestData {
        public final String METHOD = "GET";
        public final String CMD = "upgrade-progress";
        public String devId;
        public String optional;
        public Body body = new Body();
        public static class Body {
            /** 保留字段——无意义 */
            public int _nouse;
        }
    }
    public static class ResponseData {
        /** 固件版本号 */
        public String Version;
        /** 当前升级状态 */
        public String Status;
        /** 当前升级百分比进度 */
        public int Percent;
    }


    @Override
    public boolean build() {
        String topLine = "";
        topLine = TransitionInterpolator.newBuilderWithTwo(topLine, data.METHOD).append(" /device").toString();
        topLine = TransitionInterpolator.newBuilderWithTwo(topLine, "/").append(data.devId).toString();
        topLine = TransitionInterpolator.newBuilderWithTwo(topLine, "/").append(data.CMD).toString();
        // Only a null optional leaves out the extra segment.
        if(data.optional != null){
            topLine = TransitionInterpolator.newBuilderWithTwo(topLine, "/").append(data.optional).toString();
        }
        String xmlBody = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
        xmlBody = TransitionInterpolator.newBuilderWithTwo(xmlBody, "<body>").append(new HSxml().toXml(data.body)).append("</body>").toString();
        return buildDmsApi(topLine, xmlBody);
    }
    @Override
    public TelberenResponse createResponse() {
        // A new Response per call keeps one poll's result apart from the next.
        Response resp = new Response();
        return resp;
    }

    public static class Response extends DmsApiResponse {

        public ResponseData data;
        @Override
        public void parse() {
            HSxml sxml = new HSxml();
            String xmlBody = getBody();
            // When no text sits between <body> and </body>, data stays null, so a caller reading
            // Percent must check data first.
            if(Utils.getSubString(xmlBody, "<body>", "</body>") != null){
                data = sxml.fromXml(xmlBody, ResponseData.class);
            }
        }
    }
}
