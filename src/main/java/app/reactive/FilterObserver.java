/*
 * Extends a Flowable subscriber with tryOnNext, which returns a boolean per item.
 */
package app.reactive;

import io.reactivex.FlowableSubscriber;

public interface FilterObserver<T> extends FlowableSubscriber<T> {
    boolean tryOnNext(T t);
}
