/*
 * Exposes an integer priority and lets such objects be compared with one another.
 */
package task;

public interface Prioritized extends Comparable<Prioritized> {
    int getPriority();
}
