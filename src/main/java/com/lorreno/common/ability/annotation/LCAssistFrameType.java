package com.lorreno.common.ability.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 辅助帧标识
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LCAssistFrameType {
    /**
     * 封口帧
     */
    public static final int PACKSHE_FRAME = 0x0011;

    /**
     * 人流量辅助帧
     */
    public static final int PASSENGER_FLOW_STATISTICS = 0xa0;
}
