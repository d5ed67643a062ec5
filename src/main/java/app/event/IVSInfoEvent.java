/*
 * Immutable event holding a window id and an IVS direction as ints. It is the only event here with
 * a real winId field, and winId takes part in both equality and hashing.
 */
package app.event;

import android.support.v4.media.OneLineHelpers;

public final class IVSInfoEvent {
    public final int winId;
    public final int ivsDirection;

    public IVSInfoEvent(int winId, int ivsDirection) {
        this.winId = winId;
        this.ivsDirection = ivsDirection;
    }

    public final int hashCode() {
        // winId=2 with ivsDirection=3 hashes to 2*31 + 3 = 65.
        return (this.winId * 31) + this.ivsDirection;
    }

    public final String toString() {
        return OneLineHelpers.appendAndBuildSuffixFirst(new StringBuilder("IVSInfoEvent(winId=").append(this.winId)
                .append(", ivsDirection="), ")", this.ivsDirection);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IVSInfoEvent)) {
            return false;
        }
        IVSInfoEvent iVSInfoEvent = (IVSInfoEvent) other;
        return this.winId == iVSInfoEvent.winId && this.ivsDirection == iVSInfoEvent.ivsDirection;
    }
}
