/*
 * A value object around a window id. Equality, hash code and text form depend only on winID, so
 * instances with the same id count as equal keys in hash-based collections.
 */
package app.resume;

public final class ResumeAsync {
    public final int winID;

    public ResumeAsync(int winID) {
        this.winID = winID;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ResumeAsync))
            return false;
        ResumeAsync item = (ResumeAsync) obj;
        return this.winID == item.winID;
    }

    @Override
    public final int hashCode() {
        // The id itself serves as the hash, which stays consistent with equals.
        return winID;
    }

    @Override
    public final String toString() {
        return "ResumeAsync(winID=" + winID + ")";
    }
}
