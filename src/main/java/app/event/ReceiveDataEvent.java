/*
 * Immutable event carrying one int len, compared by that value alone.
 */
package app.event;

import android.support.v4.media.OneLineHelpers;

public final class ReceiveDataEvent {
    public final int len;

    public ReceiveDataEvent(int len) {
        this.len = len;
    }

    public final int hashCode() {
        // The hash is len itself, so equal lengths always hash alike and a negative len yields a
        // negative hash.
        return this.len;
    }

    public final String toString() {
        return OneLineHelpers.appendAndBuildSuffixFirst(new StringBuilder("ReceiveDataEvent(winId=0, len="), ")", this.len);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReceiveDataEvent)) {
            return false;
        }
        ReceiveDataEvent receiveDataEvent = (ReceiveDataEvent) other;
        return this.len == receiveDataEvent.len;
    }
}
