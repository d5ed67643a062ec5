/*
 * Immutable value marking the release of a long click in one window; two events are equal exactly
 * when their window numbers match, and the window number is the hash code.
 */
package app.live.event;

public final class LongClickUpEvent {
    public final int winId;

    public LongClickUpEvent(int winId) {
        this.winId = winId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LongClickUpEvent)) return false;
        LongClickUpEvent that = (LongClickUpEvent) obj;
        return winId == that.winId;
    }

    @Override
    public final int hashCode() {
        return winId;
    }

    @Override
    public final String toString() {
        return "LongClickUpEvent(winId=" + winId + ")";
    }
}
