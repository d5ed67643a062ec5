package app.event;

import android.support.v4.media.a_2;

public final class TalkFailureEvent {
    public final int errorCode;

    public TalkFailureEvent(int errorCode) {
        this.errorCode = errorCode;
    }

    public final int hashCode() {
        // The hash is the error code itself; equality rests on that code alone.
        return this.errorCode;
    }

    public final String toString() {
        return a_2.o(new StringBuilder("TalkFailureEvent(errorCode="), ")", this.errorCode);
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
