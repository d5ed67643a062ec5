/*
 * Immutable event telling whether audio is open, compared and hashed by that flag.
 */
package app.event;

public final class SoundChangedEvent {
    public final boolean isAudioOpen;

    public SoundChangedEvent(boolean isAudioOpen) {
        this.isAudioOpen = isAudioOpen;
    }

    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false, so the hash
        // matches Boolean.valueOf(isAudioOpen).hashCode().
        if (this.isAudioOpen) {
            return 1231;
        }
        return 1237;
    }

    public final String toString() {
        return "SoundChangedEvent(winId=0, isAudioOpen=" + this.isAudioOpen + ")";
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SoundChangedEvent)) {
            return false;
        }
        SoundChangedEvent soundChangedEvent = (SoundChangedEvent) other;
        return this.isAudioOpen == soundChangedEvent.isAudioOpen;
    }
}
