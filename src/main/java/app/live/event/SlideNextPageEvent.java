/*
 * Immutable value naming the window that slid to the next page; it equals another instance of this
 * class exactly when the window numbers match, and it hashes to that number.
 */
package app.live.event;

/**
 * 滑到下一页事件
 */
public final class SlideNextPageEvent {
    /**
     * 窗口号
     */
    public final int winId;

    public SlideNextPageEvent(int winId) {
        this.winId = winId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SlideNextPageEvent)) return false;
        SlideNextPageEvent that = (SlideNextPageEvent) obj;
        return winId == that.winId;
    }

    @Override
    public final int hashCode() {
        return winId;
    }

    @Override
    public final String toString() {
        return "SlideNextPageEvent(winId=" + winId + ")";
    }
}
