/*
 * Holds the fields of a play-begin report. toString turns them into JSON with Gson, with HTML
 * escaping off so characters such as < and & stay literal, and returns HashEncoder's encoding of
 * those bytes.
 */
package com.tellaza.pad.report;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

import codec.HashEncoder;

public class AndroidPlayBegin implements Serializable
{
    // 通道信息
    public Object channelInfo;

    public long time;
    public long cost;
    public long userId;
    public String playProtocolOnBegin;
    public String requestid;

    @Override
    public String toString()
    {
        GsonBuilder builder = new GsonBuilder();
        builder.disableHtmlEscaping();
        Gson gson = builder.create();
        return HashEncoder.encode(gson.toJson(this).getBytes());
    }
}
