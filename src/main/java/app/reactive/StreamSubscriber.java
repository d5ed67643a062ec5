/*
 * Combines an RxJava Observer with a Reactive Streams Subscription in one type.
 */
package app.reactive;

import io.reactivex.Observer;

import org.reactivestreams.Subscription;

public interface StreamSubscriber<T> extends Observer<T>, Subscription {
}
