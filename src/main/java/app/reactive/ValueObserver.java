package app.reactive;

public interface ValueObserver<T> extends ReactiveSubscriber<T> {
}
