/*
 * Describes one player result report, with a type and a code. Like the other report classes,
 * toString builds JSON without HTML escaping and returns HashEncoder's encoding of its
 * default-charset bytes.
 */
package com.tellaza.pad.report;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

import codec.HashEncoder;

public class AndroidPlayerResult implements Serializable
{
    public long time;

    // 通道信息
    public Object channelInfo;

    // 上报类型
    public int type;

    public String code;
    public long cost;

    public String requestid;

    @Override
    public String toString()
    {
        GsonBuilder builder = new GsonBuilder();
        builder.disableHtmlEscaping();
        Gson gson = builder.create();
        // getBytes with no argument uses the platform default charset, so the encoded bytes for
        // non-ASCII text depend on that setting.
        return HashEncoder.encode(gson.toJson(this).getBytes());
    }
}
