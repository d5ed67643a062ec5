/*
 * Wraps a single integer capability value in a serializable holder; toString prints it as
 * SMART_ENCODE_CAPS_INFO{nSmartEncodeCap=N} so the raw value shows up in logs.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * 通道智能编码能力信息
 */
public class SMART_ENCODE_CAPS_INFO implements Serializable {
    /**
     * 序列化接口版本号
     */
    private static final long serialVersionUID = 1L;
    /**
     * 智能编码能力
     */
    public int nSmartEncodeCap;

    @Override
    public String toString() {
        return "SMART_ENCODE_CAPS_INFO{" +
                "nSmartEncodeCap=" + nSmartEncodeCap +
                '}';
    }
}
