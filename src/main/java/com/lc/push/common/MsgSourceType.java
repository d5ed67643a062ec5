package com.lc.push.common;

/**
 * @zh 
 * 消息来源类型
 */
public enum MsgSourceType {
    /**
     * @zh 
     * 网关
     */
    AP,

    /**
     * @zh 
     * 设备
     */
    DEVICE,

    /**
     * @zh 
     * 门禁
     */
    ACCESS,

    /**
     * @zh 
     * 用户
     */
    USER,

    /**
     * @zh 
     * 服务
     */
    SYSTEM,

    /**
     * @zh 
     * IOT
     */
    IOT
}
