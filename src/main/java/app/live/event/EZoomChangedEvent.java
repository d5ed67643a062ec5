/*
 * Immutable value carrying a window number and a new scale factor, with equality and hashing over
 * both fields.
 */
package app.live.event;

public final class EZoomChangedEvent {
    public final int winId;
    public final float scale;

    public EZoomChangedEvent(int winId, float scale) {
        this.winId = winId;
        this.scale = scale;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof EZoomChangedEvent)) return false;
        EZoomChangedEvent that = (EZoomChangedEvent) obj;
        if (winId != that.winId) return false;
        // Float.compare treats NaN as equal to NaN and -0.0f as different from 0.0f, so equal
        // events always share the same floatToIntBits hash.
        return Float.compare(scale, that.scale) == 0;
    }

    @Override
    public final int hashCode() {
        int result = winId;
        result = 31 * result + Float.floatToIntBits(scale);
        return result;
    }

    @Override
    public final String toString() {
        return "EZoomChangedEvent(winId=" + winId + ", scale=" + scale + ")";
    }
}
