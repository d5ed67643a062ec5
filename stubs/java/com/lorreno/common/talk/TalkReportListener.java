// Stand-in for the native media SDK's talk report callback (the SDK is not in the repo): the talker
// reports each talk's statistics (AnalysisData JSON) when it stops.
package com.lorreno.common.talk;

public interface TalkReportListener {
    void onTalkReport(String analysisJson);
}
