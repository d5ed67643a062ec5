// Part of the media SDK stand-in: puts a play window's hooks in front of its listener. A result the
// window intercepts (it retries itself) does not reach the listener; play-began runs the window's hook first.
package com.lorreno.common.play;

final class HookedListener implements PlayerListener {
    interface Intercept {
        boolean test(String code, int type);
    }

    private final PlayerListener target;
    private final Intercept intercept;
    private final Runnable began;

    HookedListener(PlayerListener target, Intercept intercept, Runnable began) {
        this.target = target;
        this.intercept = intercept;
        this.began = began;
    }

    @Override
    public void onPlayBegan(String context) {
        began.run();
        target.onPlayBegan(context);
    }

    @Override
    public void onPlayerResult(String context, String code, int type) {
        if (!intercept.test(code, type)) {
            target.onPlayerResult(context, code, type);
        }
    }

    @Override
    public void onPlayFinished(String context) {
        target.onPlayFinished(context);
    }

    @Override
    public void onPlayerTime(String context, long time) {
        target.onPlayerTime(context, time);
    }

    @Override
    public void onResolutionChanged(String context, int width, int height) {
        target.onResolutionChanged(context, width, height);
    }

    @Override
    public void onRecordStop(String context, int result) {
        target.onRecordStop(context, result);
    }
}
