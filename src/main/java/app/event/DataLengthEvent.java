/*
 * Immutable event wrapping a single int length, compared and hashed by that value alone.
 */
package app.event;

import android.support.v4.media.OneLineHelpers;

public final class DataLengthEvent {
    public final int length;

    public DataLengthEvent(int length) {
        this.length = length;
    }

    /**
     * The hash is the length itself, so length 512 hashes to 512 and equal events always hash
     * alike.
     */
    public final int hashCode() {
        return this.length;
    }

    public final String toString() {
        return OneLineHelpers.appendAndBuildSuffixFirst(new StringBuilder("DataLengthEvent(length="), ")", this.length);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DataLengthEvent)) {
            return false;
        }
        return this.length == ((DataLengthEvent) other).length;
    }
}
