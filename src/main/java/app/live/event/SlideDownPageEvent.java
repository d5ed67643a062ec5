/*
 * Immutable value naming the window where a downward slide happened; equality compares only the
 * window number, which is returned directly as the hash code, so equal events hash alike.
 */
package app.live.event;

/**
 * 下滑事件
 */
public final class SlideDownPageEvent {
    /**
     * 窗口号
     */
    public final int winId;

    public SlideDownPageEvent(int winId) {
        this.winId = winId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SlideDownPageEvent)) return false;
        SlideDownPageEvent that = (SlideDownPageEvent) obj;
        return winId == that.winId;
    }

    @Override
    public final int hashCode() {
        return winId;
    }

    @Override
    public final String toString() {
        return "SlideDownPageEvent(winId=" + winId + ")";
    }
}
