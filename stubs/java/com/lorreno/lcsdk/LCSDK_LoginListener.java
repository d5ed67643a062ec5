// Stand-in for the native media SDK's device-login callback interface (the SDK is not in the repo).
package com.lorreno.lcsdk;

public interface LCSDK_LoginListener {
    void onLoginResult(int errorCode, String deviceId, int type);

    void onNetSDKDisconnect(String message);

    void onNetSDKEventTrackInfo(int eventType, String info, int value);

    void onGetDevP2PInfo(String info);

    void onP2PICELogInfo(String log);

    void onP2PLogInfo(String log);
}
