/*
 * Immutable value marking the end of a translation in one window; equals compares only the window
 * number and hashCode returns it unchanged, so the two stay consistent.
 */
package app.live.event;

public final class TranslateEndEvent {
    /**
     * 窗口号
     */
    public final int winId;

    public TranslateEndEvent(int winId) {
        this.winId = winId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TranslateEndEvent)) return false;
        TranslateEndEvent that = (TranslateEndEvent) obj;
        return winId == that.winId;
    }

    @Override
    public final int hashCode() {
        return winId;
    }

    @Override
    public final String toString() {
        return "TranslateEndEvent(winId=" + winId + ")";
    }
}
