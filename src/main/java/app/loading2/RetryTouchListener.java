/*
 * Binds the double-tap counter to a LoadingStateManager, starting with zero count and time.
 */
package app.loading2;

public final class RetryTouchListener extends DoubleTapListener {

    public final LoadingStateManager manager;

    public RetryTouchListener(LoadingStateManager manager) {
        this.manager = manager;
        tapCount = 0;
        lastTapTime = 0L;
    }
}
