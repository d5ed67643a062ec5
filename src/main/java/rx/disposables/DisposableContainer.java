/*
 * Adding, removing, and removing-then-disposing disposables held by a container.
 */
package rx.disposables;

import io.reactivex.disposables.Disposable;

public interface DisposableContainer {
   boolean delete(Disposable d);

   boolean add(Disposable d);

   boolean remove(Disposable d);
}
