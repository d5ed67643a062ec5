/*
 * Holds an integer point as an nx and ny pair that can be serialized and printed as
 * SDK_POINT{nx=..., ny=...} for logging.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * 点位信息
 */
public class SDK_POINT implements Serializable {
    private static final long serialVersionUID = 1L;

    public int nx;
    public int ny;

    @Override
    public String toString() {
        return "SDK_POINT{" +
                "nx=" + nx +
                ", ny=" + ny +
                '}';
    }
}
