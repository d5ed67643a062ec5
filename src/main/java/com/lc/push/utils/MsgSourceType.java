/*
 * Enum with three fixed constants, in ordinal order AP, DEVICE, SYSTEM.
 */
package com.lc.push.utils;

/**
 * 消息推送设备、设备所属的AP、系统
 */
public enum MsgSourceType {
    AP,
    DEVICE,
    SYSTEM
}
