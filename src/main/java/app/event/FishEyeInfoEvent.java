/*
 * Immutable event carrying a single int fish-eye mode, compared only by that mode.
 */
package app.event;

import android.support.v4.media.OneLineHelpers;

public final class FishEyeInfoEvent {
    public final int fishEyeMode;

    public FishEyeInfoEvent(int fishEyeMode) {
        this.fishEyeMode = fishEyeMode;
    }

    public final int hashCode() {
        // 1231 is the value of Boolean.hashCode(true), which matches the constant
        // isInternalCallback=true in toString. Mode 2 gives 2*31 + 1231 = 1293.
        return (this.fishEyeMode * 31) + 1231;
    }

    public final String toString() {
        return OneLineHelpers.appendAndBuildSuffixFirst(new StringBuilder("FishEyeInfoEvent(winId=0, fishEyeMode="),
                ", isInternalCallback=true)", this.fishEyeMode);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FishEyeInfoEvent)) {
            return false;
        }
        FishEyeInfoEvent fishEyeInfoEvent = (FishEyeInfoEvent) other;
        return this.fishEyeMode == fishEyeInfoEvent.fishEyeMode;
    }
}
