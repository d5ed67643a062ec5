/*
 * Marks a Callable producing T, adding no methods of its own.
 */
package app.reactive;

import java.util.concurrent.Callable;

public interface ResultCallable<T> extends Callable<T> {
}
