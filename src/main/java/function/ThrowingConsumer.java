/*
 * One-argument consumer whose accept may throw any checked exception.
 */
package function;

public interface ThrowingConsumer<T> {
    void accept(T t) throws Exception;
}
