package app.live.event;

/**
 * 选中窗口事件
 */
public final class WindowSelectedEvent {
    /**
     * 窗口号
     */
    public final int winId;

    public WindowSelectedEvent(int winId) {
        this.winId = winId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof WindowSelectedEvent)) return false;
        WindowSelectedEvent that = (WindowSelectedEvent) obj;
        return winId == that.winId;
    }

    @Override
    public final int hashCode() {
        return winId;
    }

    @Override
    public final String toString() {
        return "WindowSelectedEvent(winId=" + winId + ")";
    }
}
