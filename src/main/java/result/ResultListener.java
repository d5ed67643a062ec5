package result;

import io.reactivex.disposables.Disposable;

/**
 * Listener of a single asynchronous result: its subscription, then its value or its error.
 */
public interface ResultListener {
    void onSubscribe(Disposable disposable);

    void onSuccess(Object data);

    void onError(Throwable t);
}
