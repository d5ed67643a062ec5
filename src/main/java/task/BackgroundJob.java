/*
 * Single job that returns a result of type T or throws any exception.
 */
package task;

public interface BackgroundJob<T> {
    T onBackground() throws Exception;
}
