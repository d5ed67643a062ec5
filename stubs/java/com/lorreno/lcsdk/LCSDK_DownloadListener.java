// Stand-in for the native media SDK's download callback interface (the SDK is not in the repo).
package com.lorreno.lcsdk;

public interface LCSDK_DownloadListener {
    /** The device's password events and image frames are optional: a listener that needs them overrides them. */
    default void onDevPassword(int index, String deviceSn, String productId, String password, String username) {
    }

    default void onDevPasswordStart(int index) {
    }

    void onDownloadReceiveData(int index, int bytes);

    void onDownloadState(int index, String code, int type);

    default void onRecvImageFrame(int index, byte[] data, String frameInfo) {
    }
}
