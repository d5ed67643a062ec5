/*
 * Loads the native LCSign library when the class is first initialised, then exposes its
 * time-offset getter and setter and its random-string generator.
 */
package com.lc.sign.jni;

public class LCSign {
    static {
        System.loadLibrary("LCSign");
    }

    /***
     * 设置时间偏移量
     */
    public static native void setTimeOffset(long offset);

    /***
     * 获取时间偏移量
     */
    public static native  long getTimeOffset();

    public static native String randomString(int count);
}
