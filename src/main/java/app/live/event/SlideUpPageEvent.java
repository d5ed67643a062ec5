/*
 * Immutable value naming the window where an upward slide happened; instances compare equal when
 * their window numbers match, and the window number doubles as the hash.
 */
package app.live.event;

/**
 * 上滑事件
 */
public final class SlideUpPageEvent {
    /**
     * 窗口号
     */
    public final int winId;

    public SlideUpPageEvent(int winId) {
        this.winId = winId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SlideUpPageEvent)) return false;
        SlideUpPageEvent that = (SlideUpPageEvent) obj;
        return winId == that.winId;
    }

    @Override
    public final int hashCode() {
        return winId;
    }

    @Override
    public final String toString() {
        return "SlideUpPageEvent(winId=" + winId + ")";
    }
}
