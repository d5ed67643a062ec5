/*
 * Immutable event recording a playback speed change from oSpeed to nSpeed, compared and hashed by
 * both floats.
 */
package app.event;

public final class PlaySpeedChangEvent {
    public final float oSpeed;
    public final float nSpeed;

    public PlaySpeedChangEvent(float oSpeed, float nSpeed) {
        this.oSpeed = oSpeed;
        this.nSpeed = nSpeed;
    }

    public final int hashCode() {
        return (Float.floatToIntBits(this.oSpeed) * 31) + Float.floatToIntBits(this.nSpeed);
    }

    public final String toString() {
        return "PlaySpeedChangEvent(winId=0, oSpeed=" + this.oSpeed + ", nSpeed=" + this.nSpeed + ")";
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlaySpeedChangEvent)) {
            return false;
        }
        PlaySpeedChangEvent playSpeedChangEvent = (PlaySpeedChangEvent) other;
        // Float.compare, unlike ==, treats NaN as equal to NaN and tells 0.0f apart from -0.0f.
        // This matches floatToIntBits in hashCode, so equal events always hash alike.
        return Float.compare(this.oSpeed, playSpeedChangEvent.oSpeed) == 0 && Float.compare(this.nSpeed, playSpeedChangEvent.nSpeed) == 0;
    }
}
