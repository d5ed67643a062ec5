/*
 * Mutable pair of a LambdaObserver reference and an int index.
 */
package timer;

import io.reactivex.internal.observers.LambdaObserver;

public final class ObserverSlot {
    public LambdaObserver observer;
    public int index;
}
