/*
 * Immutable value carrying a window number and a pair of float deltas, dx and dy; equality and
 * hashing cover all three fields.
 */
package app.live.event;

/**
 * 滑动过程中触发的Event
 */
public final class TranslateEvent {
    /**
     * 窗口号
     */
    public final int winId;
    public final float dx;
    public final float dy;

    public TranslateEvent(int winId, float dx, float dy) {
        this.winId = winId;
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TranslateEvent)) return false;
        TranslateEvent that = (TranslateEvent) obj;
        if (winId != that.winId) return false;
        // Float.compare counts NaN as equal to itself and 0.0f as unequal to -0.0f, which agrees
        // with the floatToIntBits values used in hashCode.
        if (Float.compare(dx, that.dx) != 0) return false;
        return Float.compare(dy, that.dy) == 0;
    }

    @Override
    public final int hashCode() {
        int result = winId;
        result = 31 * result + Float.floatToIntBits(dx);
        result = 31 * result + Float.floatToIntBits(dy);
        return result;
    }

    @Override
    public final String toString() {
        return "TranslateEvent(winId=" + winId + ", dx=" + dx + ", dy=" + dy + ")";
    }
}
