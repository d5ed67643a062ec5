/*
 * Immutable event holding one int sound level, compared and hashed by that value.
 */
package app.event;

import android.support.v4.media.OneLineHelpers;

public final class SoundDbEvent {
    public final int soundDb;

    public SoundDbEvent(int soundDb) {
        this.soundDb = soundDb;
    }

    public final int hashCode() {
        // The hash equals soundDb, so two events with the same level always share a hash.
        return this.soundDb;
    }

    public final String toString() {
        return OneLineHelpers.appendAndBuildSuffixFirst(new StringBuilder("SoundDbEvent(soundDb="), ")", this.soundDb);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SoundDbEvent)) {
            return false;
        }
        return this.soundDb == ((SoundDbEvent) other).soundDb;
    }
}
