/*
 * Immutable event describing a PTZ angle change through a rotation type plus horizontal and
 * vertical angles. Equality and hashing use all three values.
 */
package app.event;

public final class PtzAngleChangedEvent {
    public final int typeofRotation;
    public final double horizontalAngle;
    public final double verticalAngle;

    public PtzAngleChangedEvent(int typeofRotation, double horizontalAngle, double verticalAngle) {
        this.typeofRotation = typeofRotation;
        this.horizontalAngle = horizontalAngle;
        this.verticalAngle = verticalAngle;
    }

    public final int hashCode() {
        long doubleToLongBits;
        // The hash is built as (type*31 + h(horizontal))*31 + h(vertical), where h folds the
        // double's 64-bit pattern to an int. Type 1 with both angles 0.0 gives (31 + 0)*31 + 0 =
        // 961.
        int i = this.typeofRotation * 31;
        doubleToLongBits = Double.doubleToLongBits(this.horizontalAngle);
        i = (i + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)))) * 31;
        doubleToLongBits = Double.doubleToLongBits(this.verticalAngle);
        return i + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)));
    }

    public final String toString() {
        return "PtzAngleChangedEvent(winId=0, typeofRotation=" + this.typeofRotation + ", horizontalAngle=" + this.horizontalAngle + ", verticalAngle=" + this.verticalAngle + ")";
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PtzAngleChangedEvent)) {
            return false;
        }
        PtzAngleChangedEvent ptzAngleChangedEvent = (PtzAngleChangedEvent) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the bit patterns hashed in hashCode.
        return this.typeofRotation == ptzAngleChangedEvent.typeofRotation && Double.compare(this.horizontalAngle, ptzAngleChangedEvent.horizontalAngle) == 0 && Double.compare(this.verticalAngle, ptzAngleChangedEvent.verticalAngle) == 0;
    }
}
