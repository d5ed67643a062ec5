// Stand-in for the native media SDK's public talk report callback (the SDK is not in the repo).
package com.lorreno.lcsdk;

import com.lorreno.common.talk.TalkReportListener;

public interface LCSDK_TalkReportListener extends TalkReportListener {
}
