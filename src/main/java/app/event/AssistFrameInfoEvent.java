/*
 * Immutable event carrying one assist-frame info string. Equality and hashing depend only on that
 * string, so two events with equal text compare equal and share a hash. The string must be
 * non-null, because hashCode and equals dereference it directly.
 */
package app.event;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;

public final class AssistFrameInfoEvent {
    public final String assistFrameInfo;

    public AssistFrameInfoEvent(String assistFrameInfo) {
        this.assistFrameInfo = assistFrameInfo;
    }

    @Override
    public final int hashCode() {
        return this.assistFrameInfo.hashCode();
    }

    @Override
    public final String toString() {
        // The text always reports winId=0 as a fixed literal, since the class holds no winId
        // value.
        StringBuilder builder = new StringBuilder("AssistFrameInfoEvent(winId=0, assistFrameInfo=");
        return TransitionInterpolator.appendAndBuild(this.assistFrameInfo, ")", builder);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AssistFrameInfoEvent)) {
            return false;
        }
        AssistFrameInfoEvent assistFrameInfoEvent = (AssistFrameInfoEvent) other;
        return this.assistFrameInfo.equals(assistFrameInfoEvent.assistFrameInfo);
    }
}
