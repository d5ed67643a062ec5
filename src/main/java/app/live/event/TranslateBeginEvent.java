/*
 * Immutable value marking the start of a translation in one window; equality depends on the window
 * number alone, and hashCode returns that number, so equal events always hash the same.
 */
package app.live.event;

public final class TranslateBeginEvent {
    /**
     * 窗口号
     */
    public final int winId;

    public TranslateBeginEvent(int winId) {
        this.winId = winId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TranslateBeginEvent)) return false;
        TranslateBeginEvent that = (TranslateBeginEvent) obj;
        return winId == that.winId;
    }

    @Override
    public final int hashCode() {
        return winId;
    }

    @Override
    public final String toString() {
        return "TranslateBeginEvent(winId=" + winId + ")";
    }
}
