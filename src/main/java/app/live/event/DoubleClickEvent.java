/*
 * Immutable value describing a double click in one window, holding the window number and the
 * screen coordinates; equality and hashing cover all three fields, so two events with the same
 * values compare equal.
 */
package app.live.event;

/**
 * 双击事件
 */
public final class DoubleClickEvent {
    /**
     * 窗口号
     */
    public final int winId;
    /**
     * 屏幕x坐标
     */
    public final float rawX;
    /**
     * 屏幕y坐标
     */
    public final float rawY;

    public DoubleClickEvent(int winId, float rawX, float rawY) {
        this.winId = winId;
        this.rawX = rawX;
        this.rawY = rawY;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DoubleClickEvent)) return false;
        DoubleClickEvent that = (DoubleClickEvent) obj;
        if (winId != that.winId) return false;
        // Float.compare rather than == treats NaN as equal to itself and 0.0f as different from
        // -0.0f, which matches the floatToIntBits hashing below.
        if (Float.compare(rawX, that.rawX) != 0) return false;
        return Float.compare(rawY, that.rawY) == 0;
    }

    @Override
    public final int hashCode() {
        int result = winId;
        result = 31 * result + Float.floatToIntBits(rawX);
        result = 31 * result + Float.floatToIntBits(rawY);
        return result;
    }

    @Override
    public final String toString() {
        return "DoubleClickEvent(winId=" + winId + ", rawX=" + rawX + ", rawY=" + rawY + ")";
    }
}
