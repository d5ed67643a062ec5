// Stand-in for the native media SDK's surface-less play window (the SDK is not in the repo): the members
// the wrappers and the app call, on the stand-in engine PlayerManager (no decoding or rendering).
package com.lorreno.common.play;

import android.view.Surface;

public class MediaPlayWindow {
    protected PlayerManager mPlayerManager = new PlayerManager();
    private Surface surface;
    private boolean renderPrivateData;
    private boolean viewProportion;
    private boolean hwDecode;
    private int sEnhanceMode;
    private int[] playMethod = new int[4];
    private float translateX;
    private float translateY;

    /** Engine results pass the window's hooks (isInterceptOnPlayerResult, onPlayBegan) on their way to listener. */
    public void setPlayerListener(PlayerListener listener) {
        mPlayerManager.setListener(listener == null ? null : new HookedListener(listener, this::isInterceptOnPlayerResult, this::onPlayBegan));
    }

    public void playAsync(String playParamJson) {
        mPlayerManager.playAsync(playParamJson);
    }

    public int stop() {
        return mPlayerManager.stop();
    }

    public void stopAsync() {
        mPlayerManager.stop();
    }

    public void stopAsyncEx(boolean destroyEff) {
        mPlayerManager.stop();
    }

    public void uninit() {
        mPlayerManager.stop();
        mPlayerManager.setListener(null);
    }

    public boolean pause() {
        return mPlayerManager.pause();
    }

    public void pauseAsync() {
        mPlayerManager.pause();
    }

    public boolean resume() {
        return mPlayerManager.resume();
    }

    public void resumeAsync() {
        mPlayerManager.resume();
    }

    public boolean seekAsync(long seconds) {
        return mPlayerManager.seek(seconds);
    }

    public boolean corssfileSeekPlay(long startTime, long seekTime) {
        return mPlayerManager.seek(seekTime);
    }

    /** The playing device handle in RTPInfo[0] (when given) and as the result; 0 when none. */
    public long getStreamHandle(long[] RTPInfo) {
        long handle = mPlayerManager.getHandle();
        if (RTPInfo != null && RTPInfo.length > 0) {
            RTPInfo[0] = handle;
        }
        return handle;
    }

    /** Hook for the wrappers: true consumes a player result before it reaches the listener. */
    public boolean isInterceptOnPlayerResult(String code, int type) {
        return false;
    }

    /** Hook for the wrappers: called when play has begun. */
    public void onPlayBegan() {
    }

    public boolean isPlaying() {
        return mPlayerManager.isPlaying();
    }

    public int getPlayerStatus() {
        return mPlayerManager.getState();
    }

    public int snapPic(String filePath) {
        return mPlayerManager.snapPic(filePath);
    }

    public int startRecord(String filePath, int recordType) {
        return mPlayerManager.startRecord(filePath, recordType);
    }

    public boolean isRecording() {
        return mPlayerManager.isRecording();
    }

    public int stopRecord() {
        return mPlayerManager.stopRecord();
    }

    public int playAudio() {
        mPlayerManager.setAudio(true);
        return 0;
    }

    public int stopAudio() {
        mPlayerManager.setAudio(false);
        return 0;
    }

    public boolean isAudioOn() {
        return mPlayerManager.isAudioOn();
    }

    public void setPlaySpeed(float speed) {
        mPlayerManager.setSpeed(speed);
    }

    public float getPlaySpeed() {
        return mPlayerManager.getSpeed();
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public Surface getSurface() {
        return surface;
    }

    public void refreshPlayView() {
    }

    public void onViewSizeChange(int width, int height) {
        mPlayerManager.setViewSize(width, height);
    }

    public void setRenderPrivateData(boolean isClear) {
        renderPrivateData = isClear;
    }

    public void setViewProportion(boolean isProportion) {
        viewProportion = isProportion;
    }

    public void setPlayMethod(int startTime, int slowTime, int fastTime, int failedTime) {
        playMethod = new int[]{startTime, slowTime, fastTime, failedTime};
    }

    public void setSEnhanceMode(int mode) {
        sEnhanceMode = mode;
    }

    public void setEnableHWDecode(boolean enable) {
        hwDecode = enable;
    }

    public float getScale() {
        return mPlayerManager.getScale();
    }

    public boolean doEZooming(float scale) {
        mPlayerManager.setScale(mPlayerManager.getScale() * scale);
        return true;
    }

    public boolean doEZoomEnd() {
        return true;
    }

    public boolean doTranslating(float dx, float dy) {
        if (mPlayerManager.getScale() <= 1f) {
            return false;
        }
        translateX += dx;
        translateY += dy;
        return true;
    }

    public boolean doTranslateEnd() {
        return true;
    }

    public boolean setfishEyeEptzPos(long x, long y) {
        return mPlayerManager.getState() != PlayerManager.STATE_STOPPED;
    }

    public void delFromPlayGroup() {
        mPlayerManager.stop();
    }
}
