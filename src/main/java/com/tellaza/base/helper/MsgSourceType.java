/*
 * Lists the fixed set of origins a message can be labeled with; declaration order sets each
 * constant's ordinal value.
 */
package com.tellaza.base.helper;

public enum MsgSourceType {

        /**
         * 消息来源：ap
         */
        AP,
        /**
         * 消息来源：设备
         */
        DEVICE,
        /**
         * 消息来源：门禁
         */
        ACCESS,
        USER,
        SYSTEM,
        /**
         * 来自IOT
         */
        IOT

    }
