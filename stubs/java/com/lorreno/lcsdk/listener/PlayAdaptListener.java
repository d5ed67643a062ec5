// Stand-in for the native media SDK's listener adapter (the SDK is not in the repo): takes the engine's
// callbacks (keyed by play context) and the wrappers' reports (keyed by uuid) and passes them to the
// app's LCSDK_PlayListener with the window index. The window (PlayStatus) has seen each engine result
// first (see common.play.MediaPlayWindow).
package com.lorreno.lcsdk.listener;

import com.lorreno.common.play.PlayerListener;
import com.lorreno.lcsdk.LCSDK_PlayListener;

public class PlayAdaptListener implements PlayerListener {
    /** The play window's hooks, called before an engine result reaches this adapter. */
    public interface PlayStatus {
        boolean isInterceptOnPlayerResult(String code, int type);

        void onPlayBegan();
    }

    protected final LCSDK_PlayListener listener;
    protected final PlayStatus status;
    private volatile int index = -1;

    public PlayAdaptListener(LCSDK_PlayListener listener, PlayStatus status) {
        this.listener = listener;
        this.status = status;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public void onPlayBegan(String context) {
        listener.onPlayBegan(index);
    }

    @Override
    public void onPlayerResult(String context, String code, int type) {
        listener.onPlayerResult(index, code, type, "");
    }

    @Override
    public void onPlayFinished(String context) {
        listener.onPlayFinished(index);
    }

    @Override
    public void onPlayerTime(String context, long time) {
        listener.onPlayerTime(index, time);
    }

    @Override
    public void onResolutionChanged(String context, int width, int height) {
        listener.onResolutionChanged(index, width, height);
    }

    @Override
    public void onRecordStop(String context, int result) {
        listener.onRecordStop(index, result);
    }

    public void onProgressStatus(String uuid, String status) {
        listener.onProgressStatus(index, status);
    }

    public void onDataAnalysis(int index, String data) {
        listener.onDataAnalysis(index, data);
    }

    public void onDevPasswordStart(String uuid) {
        listener.onDevPasswordStart(index);
    }

    public void onDevPassword(String uuid, String psw, String username) {
        listener.onDevPassword(index, psw, username);
    }
}
