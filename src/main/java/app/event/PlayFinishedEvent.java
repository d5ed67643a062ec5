/*
 * Stateless event marking that playback finished. Every instance equals every other instance,
 * whichever constructor made it.
 */
package app.event;

public final class PlayFinishedEvent {
    public PlayFinishedEvent() {
    }

    // The argument is accepted but not used.
    public PlayFinishedEvent(int ignored) {
    }

    public final int hashCode() {
        // A constant hash keeps hashCode consistent with equals, which treats all instances as
        // equal.
        return 0;
    }

    public final String toString() {
        return "PlayFinishedEvent(winId=0)";
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlayFinishedEvent)) {
            return false;
        }
        return true;
    }
}
