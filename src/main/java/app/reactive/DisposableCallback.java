package app.reactive;

import io.reactivex.disposables.Disposable;

public interface DisposableCallback<T> extends ReactiveObserver<T>, Disposable {
}
