/*
 * Carries the fields reported when playback starts. toString serialises the object to JSON with
 * HTML escaping disabled and passes the JSON's bytes to HashEncoder.encode, so the string returned
 * is the encoding and not the raw JSON.
 */
package com.tellaza.pad.report;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

import codec.HashEncoder;

public class AndroidPlayStart implements Serializable
{
    public long time;
    public Object channelInfo;
    public String requestid;
    public String playProtocolOnStart;
    public String networkType;
    public long userId;

    @Override
    public String toString()
    {
        GsonBuilder builder = new GsonBuilder();
        builder.disableHtmlEscaping();
        Gson gson = builder.create();
        return HashEncoder.encode(gson.toJson(this).getBytes());
    }
}
