/*
 * Holds a storage state code with total and used byte counts, read and written through plain
 * getters and setters.
 */
package com.lc.push.bean;

import com.lc.btl.lf.bean.DataInfo;

import java.io.Serializable;

public class StorageCapacityInfo
        extends DataInfo
        implements Serializable {

    private int StorageState;
    private long totalBytes;
    private long usedBytes;

    /**
     * State codes run 0, 1 and 3 to 7; no constant is defined for 2.
     */
    public static final int STATE_EMPTY = 0;
    public static final int STATE_NORMAL = 1;
    public static final int STATE_ABNORMAL = 3;
    public static final int STATE_RECOVERY_START = 4;
    public static final int STATE_RECOVERY_FAIL = 5;
    public static final int STATE_RECOVERING = 6;
    public static final int STATE_CHECK = 7;

    public int getStorageState() {
        return StorageState;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getUsedBytes() {
        return usedBytes;
    }

    /**
     * Stores any int unchanged, so values outside the listed constants are kept as given.
     */
    public void setStorageState(int storageState) {
        StorageState = storageState;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public void setUsedBytes(long usedBytes) {
        this.usedBytes = usedBytes;
    }
}
