// Stand-in for the native media SDK's two-way talker (no audio capture, encoder or device link here). It
// accepts talk parameters that name a source (URL, device handle or handle key), starts, reports "0"
// (started) through its listener on the main thread, keeps mute/video/sampling/sound state, counts the
// media data pushed to it, and stops; the wrappers report failures through onTalkResult themselves.
package com.lorreno.common.talk;

import android.os.Handler;
import android.os.Looper;

import com.lorreno.lcsdk.Data.AnalysisData;

public class AudioTalker {
    public static final int SOURCE_TALKER = 0;
    private final Handler handler = new Handler(Looper.getMainLooper());
    public AnalysisData analysisData = new AnalysisData();
    private volatile TalkerListener listener;
    private TalkReportListener reportListener;
    private TalkerParam param;
    private volatile boolean talking;
    private boolean mute;
    private boolean video;
    private boolean sampling;
    private boolean sound;
    private boolean softwareAec;
    private float recScaling = 1f;
    private String aceDebugPath;
    private long pushedBytes;
    private int speechEffect;

    public boolean isShareLink() {
        return analysisData.shareLink == 1;
    }

    public void create(TalkerParam param) {
        this.param = param;
        pushedBytes = 0;
    }

    public void destroy() {
        talking = false;
        param = null;
    }

    public void setListener(TalkerListener listener) {
        this.listener = listener;
    }

    public void setReportListener(TalkReportListener listener) {
        reportListener = listener;
    }

    /** 1 when the talk started (reported as "0" to the listener), 0 when the parameters name no source. */
    public int startTalk() {
        if (param == null || param.source() == null) {
            return 0;
        }
        talking = true;
        handler.post(() -> {
            if (talking) {
                onTalkResult("0", SOURCE_TALKER);
            }
        });
        return 1;
    }

    public int stopTalk() {
        if (!talking) {
            return -1;
        }
        talking = false;
        sampling = false;
        sound = false;
        analysisData.endView();
        TalkReportListener report = reportListener;
        if (report != null) {
            report.onTalkReport(analysisData.jsonString());
        }
        return 0;
    }

    public boolean isTalking() {
        return talking;
    }

    public void onTalkResult(String code, int resultSource) {
        TalkerListener l = listener;
        if (l != null) {
            l.onTalkResult(code, resultSource);
        }
    }

    public void onTalkLogMessage(String message) {
        TalkerListener l = listener;
        if (l != null) {
            l.onTalkLogMessage(message);
        }
    }

    public boolean pushMediaData(int type, byte[] data, boolean softEncode) {
        if (!talking || data == null) {
            return false;
        }
        pushedBytes += data.length;
        return true;
    }

    public long getPushedBytes() {
        return pushedBytes;
    }

    public boolean setSpeechChange(boolean start, int effect, float tsm, int oldEffect) {
        speechEffect = start ? effect : 0;
        return true;
    }

    public boolean setAceDebugSavePath(String path) {
        aceDebugPath = path;
        return path != null && !path.isEmpty();
    }

    public boolean setSoftWareAecEnable(boolean enable) {
        softwareAec = enable;
        return true;
    }

    public boolean setAudioRecScaling(float ratio) {
        if (ratio <= 0f) {
            return false;
        }
        recScaling = ratio;
        return true;
    }

    public int startSampleAudio() {
        if (!talking) {
            return -1;
        }
        sampling = true;
        return 0;
    }

    public int stopSampleAudio() {
        sampling = false;
        return 0;
    }

    public int playSound() {
        if (!talking) {
            return -1;
        }
        sound = true;
        return 0;
    }

    public int stopSound() {
        sound = false;
        return 0;
    }

    public boolean enableTalkMute(boolean enable) {
        mute = enable;
        return talking;
    }

    public boolean enableTalkVideo(boolean enable) {
        video = enable;
        return talking;
    }
}
