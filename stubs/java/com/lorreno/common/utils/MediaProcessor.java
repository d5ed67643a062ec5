// Stand-in for the native media SDK's media-file helper (no demuxer here): the duration of a recording
// that the stand-in player wrote (see common.download.DownloadManager.getLocalStreamFileDuration).
package com.lorreno.common.utils;

import com.lorreno.common.download.DownloadManager;

public final class MediaProcessor {
    private MediaProcessor() {
    }

    /** Seconds, or -1 for a file without the stand-in recording's start/end lines. */
    public static int getFileDuration(String filePath, int type) {
        return filePath == null ? -1 : DownloadManager.getLocalStreamFileDuration(filePath);
    }
}
