/*
 * Immutable event carrying the path of a snapshot file, compared and hashed by that path string
 * alone.
 */
package app.event;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;

public final class SnapPicSuccessEvent {
    public final String filePath;

    public SnapPicSuccessEvent(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public final int hashCode() {
        // filePath must be non-null, because both hashCode and equals dereference it. Two events
        // with equal path strings hash alike and compare equal.
        return this.filePath.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("SnapPicSuccessEvent(winId=0, filePath=");
        return TransitionInterpolator.appendAndBuild(this.filePath, ")", builder);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SnapPicSuccessEvent)) {
            return false;
        }
        SnapPicSuccessEvent snapPicSuccessEvent = (SnapPicSuccessEvent) other;
        return this.filePath.equals(snapPicSuccessEvent.filePath);
    }
}
