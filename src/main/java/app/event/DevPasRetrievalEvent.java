/*
 * Immutable event pairing a password with a username. Equals, hashCode and toString all read both
 * fields, so a null in either field makes hashCode or equals throw NullPointerException.
 */
package app.event;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;

public final class DevPasRetrievalEvent {
    public final String password;
    public final String username;

    public DevPasRetrievalEvent(String password, String username) {
        this.password = password;
        this.username = username;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as password*31 + username, so swapping the two values generally
        // changes the hash. The multiplication wraps silently on int overflow.
        return this.username.hashCode() + (this.password.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Both field values appear verbatim in the result, password first.
        StringBuilder builder = new StringBuilder("DevPasRetrievalEvent(winId=0, password=").append(this.password)
                .append(", username=");
        return TransitionInterpolator.appendAndBuild(this.username, ")", builder);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DevPasRetrievalEvent)) {
            return false;
        }
        DevPasRetrievalEvent devPasRetrievalEvent = (DevPasRetrievalEvent) other;
        return this.password.equals(devPasRetrievalEvent.password) && this.username.equals(devPasRetrievalEvent.username);
    }
}
