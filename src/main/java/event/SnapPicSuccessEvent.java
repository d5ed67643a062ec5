/*
 * Immutable event carrying a file path, with equality and hash taken from filePath alone.
 */
package event;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;

public final class SnapPicSuccessEvent {

    public final String filePath;

    /**
     * filePath must not be null, because equals and hashCode call methods on it and would throw a
     * NullPointerException.
     */
    public SnapPicSuccessEvent(String str) {
        this.filePath = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SnapPicSuccessEvent)) {
            return false;
        }
        SnapPicSuccessEvent snapPicSuccessEvent = (SnapPicSuccessEvent) obj;
        return this.filePath.equals(snapPicSuccessEvent.filePath);
    }

    @Override
    public final int hashCode() {
        return this.filePath.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SnapPicSuccessEvent(winId=0, filePath=");
        return TransitionInterpolator.appendTwo(this.filePath, ")", sb);
    }
}
