/*
 * Combines an RxJava Observer with Disposable so one object both receives and cancels.
 */
package app.reactive;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public interface DisposableCallback<T> extends Observer<T>, Disposable {
}
