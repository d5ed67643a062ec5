package com.tellaza.pad.iot.response;

import java.io.Serializable;
import java.util.List;

public class IOTCloudRecordsResponse implements Serializable {
    public List<IOTRecordInfo> Records;	//录像列表。

    /**
     * This is a non-static inner class, so every record carries a hidden reference to the
     * enclosing response.
     */
    public class IOTRecordInfo implements Serializable{
        public String RecordId;		//录像文件id。
        public String strategyType;	// event: 事件录像、motionDetect: 动检录像、fullDay: 全天正常录像
        public int	EncryptModel;	//加密模式0: 无加密 1: 终端加密 2: 客户端加密
        public String encryptSecret;		//加密密钥
        public String Region;	//录像文件所在地域
        public String LocalBeginTime;	//开始时间
        public String LocalEndTime;		//结束时间
        public String FilePath;			//文件路径
        public int	FileLength;		//录像文件大小
        public int	VideoType;		//录像类型：0：标准视频录像，1：抓拍图片录像；3：前端录像，4：前端图片录像，5：插件录像，6：插件图片录像
        public String ThumbUrl;			//缩略图地址
        /**
         * To read a bit, mask flags: flags & 1 is the lock bit, flags & 0x10 the test bit, and
         * flags & 0x20 the secondary-encryption bit.
         */
        public int	flags;			//录像标识，第 0 位 (从右向左为第 0 位开始)：是否锁定 0：不锁定 1：锁定。 第 4 位：是否是测试录像，需要权限vdp.cloud.srvcGlbCalreRioQueryBySpecifiedId 0：普通录像 1：测试录像。第 5 位：是否支持二次加密 0：不支持。1：支持。
        public String multiType;

    }
}
