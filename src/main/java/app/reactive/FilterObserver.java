package app.reactive;

import app.stream.ItemSubscriber;

public interface FilterObserver<T> extends ItemSubscriber<T> {
    boolean tryOnNext(T t);
}
