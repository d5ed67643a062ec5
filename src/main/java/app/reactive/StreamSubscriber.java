package app.reactive;

import app.stream.StreamSubscription;

public interface StreamSubscriber<T> extends ReactiveObserver<T>, StreamSubscription {
}
