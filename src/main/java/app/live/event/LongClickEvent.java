/*
 * Immutable value marking a long click in one window; equality compares only the window number,
 * which is also returned as the hash code.
 */
package app.live.event;

public final class LongClickEvent {
    public final int winId;

    public LongClickEvent(int winId) {
        this.winId = winId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LongClickEvent)) return false;
        LongClickEvent that = (LongClickEvent) obj;
        return winId == that.winId;
    }

    @Override
    public final int hashCode() {
        return winId;
    }

    @Override
    public final String toString() {
        return "LongClickEvent(winId=" + winId + ")";
    }
}
