/*
 * Immutable event holding a begin time and an end time as longs, compared field by field and
 * hashed from both.
 */
package app.event;

import android.support.v4.media.OneLineHelpers;

public final class FileTimeEvent {
    public final long beginTime;
    public final long endTime;

    public FileTimeEvent(long beginTime, long endTime) {
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public final int hashCode() {
        // Each long is folded to an int by XORing its high 32 bits into its low 32 bits, then the
        // two are combined as begin*31 + end. For begin=1 and end=2 the hash is 1*31 + 2 = 33.
        return ((int) (this.beginTime ^ (this.beginTime >>> 32))) * 31 + ((int) (this.endTime ^ (this.endTime >>> 32)));
    }

    public final String toString() {
        return OneLineHelpers.appendAndBuild(new StringBuilder("FileTimeEvent(winId=0, begineTime=").append(this.beginTime)
                .append(", endTime="), this.endTime, ")");
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FileTimeEvent)) {
            return false;
        }
        FileTimeEvent fileTimeEvent = (FileTimeEvent) other;
        return this.beginTime == fileTimeEvent.beginTime && this.endTime == fileTimeEvent.endTime;
    }
}
