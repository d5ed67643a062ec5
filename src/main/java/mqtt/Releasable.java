/*
 * Adds no members to AutoCloseable, so implementers work with try-with-resources.
 */
package mqtt;

public interface Releasable extends AutoCloseable {
}
