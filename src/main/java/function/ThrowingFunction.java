/*
 * One-argument function to R whose apply may throw any exception.
 */
package function;

public interface ThrowingFunction<T, R> {
    R apply(T t) throws Exception;
}
