/*
 * Immutable event carrying one int error code, compared and hashed by that code alone.
 */
package app.event;

import android.support.v4.media.OneLineHelpers;

public final class TalkFailureEvent {
    public final int errorCode;

    public TalkFailureEvent(int errorCode) {
        this.errorCode = errorCode;
    }

    public final int hashCode() {
        // Returning the code itself keeps hash and equality in step: codes 7 and 7 match in both,
        // while 7 and 8 differ in both.
        return this.errorCode;
    }

    public final String toString() {
        return OneLineHelpers.appendAndBuildSuffixFirst(new StringBuilder("TalkFailureEvent(errorCode="), ")", this.errorCode);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TalkFailureEvent)) {
            return false;
        }
        return this.errorCode == ((TalkFailureEvent) other).errorCode;
    }
}
