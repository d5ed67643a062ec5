/*
 * Immutable event carrying a window id. Two events are equal exactly when their winId matches, and
 * hashCode returns winId itself, so equal events always hash alike.
 */
package event;

public final class EmptyCellViewEvent {

    public final int winId;

    public EmptyCellViewEvent(int i) {
        this.winId = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmptyCellViewEvent)) {
            return false;
        }
        return this.winId == ((EmptyCellViewEvent) obj).winId;
    }

    @Override
    public final int hashCode() {
        return this.winId;
    }

    @Override
    public final String toString() {
        return android.support.v4.media.OneLineHelpers.appendAndBuildSuffixFirst(new StringBuilder("EmptyCellViewEvent(winId="), ")", this.winId);
    }
}
