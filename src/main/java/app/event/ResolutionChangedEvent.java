/*
 * Immutable event reporting a new width and height, compared field by field and hashed from both.
 */
package app.event;

import android.support.v4.media.OneLineHelpers;

public final class ResolutionChangedEvent {
    public final int width;
    public final int height;

    public ResolutionChangedEvent(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int hashCode() {
        // The hash combines as width*31 + height. 1920x1080 gives 59520 + 1080 = 60600, while
        // 1080x1920 gives 33480 + 1920 = 35400, so swapping the dimensions changes the hash.
        return (this.width * 31) + this.height;
    }

    public final String toString() {
        return OneLineHelpers.appendAndBuildSuffixFirst(new StringBuilder("ResolutionChangedEvent(winId=0, width=").append(this.width)
                .append(", height="), ")", this.height);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResolutionChangedEvent)) {
            return false;
        }
        ResolutionChangedEvent resolutionChangedEvent = (ResolutionChangedEvent) other;
        return this.width == resolutionChangedEvent.width && this.height == resolutionChangedEvent.height;
    }
}
