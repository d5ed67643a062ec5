/*
 * Serializable carrier for a single string field holding a recording bitmask.
 */
package com.tellaza.pad.iot.request;

import java.io.Serializable;

public class IOTLocalRecordsBitmapResponse implements Serializable {

    public String Bitmap;	 //对码流进行分析后的位掩码，1表示有数据，0表示无数据。按字节分组，小端模式存储。
}
