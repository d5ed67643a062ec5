/*
 * Marker interface with no members, restricted to its library group.
 */
package app.util.main;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface MessageTag {}
