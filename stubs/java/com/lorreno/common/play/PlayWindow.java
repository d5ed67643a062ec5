// Stand-in for the native media SDK's play window view (the SDK is not in the repo): a FrameLayout with
// the members of MediaPlayWindow, on the same stand-in engine (PlayerManager); nothing is drawn.
package com.lorreno.common.play;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.widget.FrameLayout;

public class PlayWindow extends FrameLayout {
    private final MediaPlayWindow delegate = new MediaPlayWindow() {
        @Override
        public boolean isInterceptOnPlayerResult(String code, int type) {
            return PlayWindow.this.isInterceptOnPlayerResult(code, type);
        }

        @Override
        public void onPlayBegan() {
            PlayWindow.this.onPlayBegan();
        }
    };
    protected PlayerManager mPlayerManager = delegate.mPlayerManager;

    public PlayWindow(Context context, boolean setDisplayRatioMode) {
        super(context);
        delegate.setViewProportion(setDisplayRatioMode);
    }

    public PlayWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlayerListener(PlayerListener listener) {
        delegate.setPlayerListener(listener);
    }

    /** Hook for the wrappers: true consumes a player result before it reaches the listener. */
    public boolean isInterceptOnPlayerResult(String code, int type) {
        return false;
    }

    /** Hook for the wrappers: called when play has begun. */
    public void onPlayBegan() {
    }

    /** Shows the window's picture (the stand-in draws none: the view itself is shown). */
    public void showPlayRander() {
        setVisibility(VISIBLE);
    }

    /** Hides the window's picture while keeping its place in the layout. */
    public void hidePlayRander() {
        setVisibility(INVISIBLE);
    }

    public void playAsync(String playParamJson) {
        delegate.playAsync(playParamJson);
    }

    public int stop() {
        return delegate.stop();
    }

    public void stopAsync() {
        delegate.stopAsync();
    }

    public void stopAsyncEx(boolean destroyEff) {
        delegate.stopAsyncEx(destroyEff);
    }

    public void uninit() {
        delegate.uninit();
    }

    public boolean pause() {
        return delegate.pause();
    }

    public void pauseAsync() {
        delegate.pauseAsync();
    }

    public boolean resume() {
        return delegate.resume();
    }

    public void resumeAsync() {
        delegate.resumeAsync();
    }

    public boolean seekAsync(long seconds) {
        return delegate.seekAsync(seconds);
    }

    public boolean corssfileSeekPlay(long startTime, long seekTime) {
        return delegate.corssfileSeekPlay(startTime, seekTime);
    }

    public long getStreamHandle(long[] RTPInfo) {
        return delegate.getStreamHandle(RTPInfo);
    }

    public boolean isPlaying() {
        return delegate.isPlaying();
    }

    public int getPlayerStatus() {
        return delegate.getPlayerStatus();
    }

    public int snapPic(String filePath) {
        return delegate.snapPic(filePath);
    }

    public int startRecord(String filePath, int recordType) {
        return delegate.startRecord(filePath, recordType);
    }

    public boolean isRecording() {
        return delegate.isRecording();
    }

    public int stopRecord() {
        return delegate.stopRecord();
    }

    public int playAudio() {
        return delegate.playAudio();
    }

    public int stopAudio() {
        return delegate.stopAudio();
    }

    public boolean isAudioOn() {
        return delegate.isAudioOn();
    }

    public void setPlaySpeed(float speed) {
        delegate.setPlaySpeed(speed);
    }

    public float getPlaySpeed() {
        return delegate.getPlaySpeed();
    }

    public void setSurface(Surface surface) {
        delegate.setSurface(surface);
    }

    public Surface getSurface() {
        return delegate.getSurface();
    }

    public void refreshPlayView() {
        delegate.refreshPlayView();
    }

    public void onViewSizeChange(int width, int height) {
        delegate.onViewSizeChange(width, height);
    }

    public void setRenderPrivateData(boolean isClear) {
        delegate.setRenderPrivateData(isClear);
    }

    public void setViewProportion(boolean isProportion) {
        delegate.setViewProportion(isProportion);
    }

    public void setPlayMethod(int startTime, int slowTime, int fastTime, int failedTime) {
        delegate.setPlayMethod(startTime, slowTime, fastTime, failedTime);
    }

    public void setSEnhanceMode(int mode) {
        delegate.setSEnhanceMode(mode);
    }

    public void setEnableHWDecode(boolean enable) {
        delegate.setEnableHWDecode(enable);
    }

    public float getScale() {
        return delegate.getScale();
    }

    public boolean doEZooming(float scale) {
        return delegate.doEZooming(scale);
    }

    public boolean doEZoomEnd() {
        return delegate.doEZoomEnd();
    }

    public boolean doTranslating(float dx, float dy) {
        return delegate.doTranslating(dx, dy);
    }

    public boolean doTranslateEnd() {
        return delegate.doTranslateEnd();
    }

    public boolean setfishEyeEptzPos(long x, long y) {
        return delegate.setfishEyeEptzPos(x, y);
    }

    public void delFromPlayGroup() {
        delegate.delFromPlayGroup();
    }
}
