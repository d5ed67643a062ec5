/*
 * Argument-less action, named cancel, that may throw any checked exception.
 */
package function;

public interface ThrowingRunnable {
    void cancel() throws Exception;
}
