/*
 * Immutable event holding a single long playback time, compared and hashed by that value.
 */
package app.event;

import android.support.v4.media.OneLineHelpers;

public final class PlayerTimeEvent {
    public final long time;

    public PlayerTimeEvent(long time) {
        this.time = time;
    }

    public final int hashCode() {
        // The high 32 bits are XORed into the low 32 before the int cast, so time=5 hashes to 5
        // while time=2^32 hashes to 1.
        return (int) (this.time ^ (this.time >>> 32));
    }

    public final String toString() {
        return OneLineHelpers.appendAndBuild(new StringBuilder("PlayerTimeEvent(winId=0, time="), this.time, ")");
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlayerTimeEvent)) {
            return false;
        }
        PlayerTimeEvent playerTimeEvent = (PlayerTimeEvent) other;
        return this.time == playerTimeEvent.time;
    }
}
