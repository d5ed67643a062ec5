// Stand-in for the native media SDK's public play callback interface (the SDK is not in the repo), with
// the callbacks the app's listeners implement; index is the window index set with setIndex.
package com.lorreno.lcsdk;

public interface LCSDK_PlayListener {
    void onAssistFrameInfo(int index, String assistFrameInfo);

    void onAutoTrackInfo(String info, boolean isAutoTrack);

    void onBadFile(int result);

    void onDataAnalysis(int index, String data);

    void onDevPassword(int index, String psw, String username);

    void onDevPasswordStart(int index);

    void onFileTime(int currentTime, long timeStamp, long startTime);

    void onFishEyeInfo(int success, String result);

    void onFrameLost(int index);

    void onIVSInfo(int index, String ivsInfo, long type, long src, long size);

    void onIVSRawInfo(int index, String ivsInfo, long type, long src, long size);

    void onNetStatus(String level, int netInfo);

    void onNetworkDisconnected(int index);

    void onPlayBegan(int index);

    void onPlayFinished(int index);

    void onPlayerResult(int index, String code, int type, String info);

    void onPlayerTime(int index, long position);

    void onProgressStatus(int index, String status);

    void onReceiveData(int index, int videoSize);

    void onRecordStop(int index, int result);

    void onResolutionChanged(int index, int width, int height);

    void onStreamLogInfo(int index, String info);
}
