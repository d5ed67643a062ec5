/*
 * Immutable value naming the window that slid to the previous page; equals matches on the window
 * number alone and hashCode returns that same number, which keeps the two consistent.
 */
package app.live.event;

/**
 * 滑到上一页事件
 */
public final class SlideLastPageEvent {
    /**
     * 窗口号
     */
    public final int winId;

    public SlideLastPageEvent(int winId) {
        this.winId = winId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SlideLastPageEvent)) return false;
        SlideLastPageEvent that = (SlideLastPageEvent) obj;
        return winId == that.winId;
    }

    @Override
    public final int hashCode() {
        return winId;
    }

    @Override
    public final String toString() {
        return "SlideLastPageEvent(winId=" + winId + ")";
    }
}
