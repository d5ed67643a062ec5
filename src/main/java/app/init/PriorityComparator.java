/*
 * Orders initializers by ascending priority; InitManager reverses it so that higher priorities
 * come first.
 */
package app.init;

import java.util.Comparator;

public final class PriorityComparator implements Comparator<Initializer> {
    @Override
    public final int compare(Initializer initializer1, Initializer initializer2) {
        return Integer.compare(initializer1.priority(), initializer2.priority());
    }
}
