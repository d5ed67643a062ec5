package com.telberen.client;

/**
 * The reply of the DMS API (device commands): an XML body "&lt;?xml ...?&gt;&lt;body&gt;...&lt;/body&gt;"
 * that each command's Response parses with HSxml in parse(); the command's result is the HTTP
 * status (getCode, 200 when the device did it) and its text (getDesc).
 */
public abstract class DmsApiResponse extends TelberenResponse {

    public DmsApiResponse() {
    }

    @Override
    public String getDateHeader() {
        return "Date";
    }
}
