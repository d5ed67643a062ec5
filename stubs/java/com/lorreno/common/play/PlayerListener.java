// Stand-in for the native media SDK's player callbacks (the SDK is not in the repo). The engine reports
// each event with the play context (the request's uuid) that PlayerParam carried.
package com.lorreno.common.play;

public interface PlayerListener {
    void onPlayBegan(String context);

    void onPlayerResult(String context, String code, int type);

    void onPlayFinished(String context);

    void onPlayerTime(String context, long time);

    void onResolutionChanged(String context, int width, int height);

    void onRecordStop(String context, int result);
}
