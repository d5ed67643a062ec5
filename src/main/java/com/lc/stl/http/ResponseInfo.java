package com.lc.stl.http;

/**
 * What a CodeFilter checks of a reply: its HTTP status, the API's result code (success: 10000 or
 * 0), the description and the text to show the user.
 */
public interface ResponseInfo extends StatusResponse {

    int apiCode();

    String desc();

    String errorReminder();
}
