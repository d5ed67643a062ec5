/*
 * A Reactive Streams Subscriber under a local name, adding no methods.
 */
package app.reactive;

import org.reactivestreams.Subscriber;

public interface ValueObserver<T> extends Subscriber<T> {
}
