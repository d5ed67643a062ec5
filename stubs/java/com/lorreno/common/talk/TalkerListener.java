// Stand-in for the native media SDK's talk callbacks (the SDK is not in the repo): results (code "0" =
// talk started) with their source, and progress log lines.
package com.lorreno.common.talk;

public interface TalkerListener {
    void onTalkResult(String code, int resultSource);

    void onTalkLogMessage(String message);
}
