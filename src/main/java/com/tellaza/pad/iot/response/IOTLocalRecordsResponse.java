/*
 * Serializable reply to a local recording query: a list of IOTRecordInfo entries, each with string
 * times, a length, storage and stream type codes and the bound device, plus query-wide order and
 * session fields.
 */
package com.tellaza.pad.iot.response;

import com.tellaza.pad.entity.BindDeviceInfo;

import java.io.Serializable;
import java.util.List;

public class IOTLocalRecordsResponse implements Serializable {

    public List<IOTRecordInfo> Records;	//录像列表
    public String ReverseOrder;	//是否逆序
    public String SessionId;	//会话ID，用于回放，下载鉴权

    public class IOTRecordInfo implements Serializable {
        public String FileName;	//文件名称
        public String BeginTime;	//开始时间
        public String EndTime;	//结束时间
        public String LocalBeginTime;		//开始本地时间
        public String LocalEndTime;		//结束本地时间
        public int FileLength;	//文件长度
        public int Type;	//存储类型(1:冗余录像，2:普通录像）
        public int StreamType;	//码流类型（1:辅码流，2:主码流）
        public BindDeviceInfo bindDeviceInfo;
        public String ObjectType;	//录像来自那种设备类型
    }
}
