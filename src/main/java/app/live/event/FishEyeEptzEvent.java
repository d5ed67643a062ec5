/*
 * Immutable value holding a window number, a gravity-sensor flag and two long positions; equality
 * and hashing cover all four fields.
 */
package app.live.event;

public final class FishEyeEptzEvent {
    public final int winId;
    public final long posX;
    public final long posY;
    public final boolean isGravitySensor;

    /**
     * The flag comes before the positions here, unlike the field declarations, so callers must
     * pass isGravitySensor as the second argument.
     */
    public FishEyeEptzEvent(int winId, boolean isGravitySensor, long posX, long posY) {
        this.winId = winId;
        this.posX = posX;
        this.posY = posY;
        this.isGravitySensor = isGravitySensor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FishEyeEptzEvent)) return false;
        FishEyeEptzEvent that = (FishEyeEptzEvent) obj;
        if (winId != that.winId) return false;
        if (posX != that.posX) return false;
        if (posY != that.posY) return false;
        return isGravitySensor == that.isGravitySensor;
    }

    @Override
    public final int hashCode() {
        int result = winId;
        // XOR of the upper and lower 32-bit halves, as Long.hashCode does; for example, posX = 1L
        // << 32 folds to 1.
        result = 31 * result + (int) (posX ^ (posX >>> 32));
        result = 31 * result + (int) (posY ^ (posY >>> 32));
        result = 31 * result + (isGravitySensor ? 1231 : 1237);
        return result;
    }

    @Override
    public final String toString() {
        return "FishEyeEptzEvent(winId=" + winId + ", posX=" + posX + ", posY=" + posY + ", isGravitySensor=" + isGravitySensor + ")";
    }
}
