/*
 * Both callbacks only read LazyHolder.lazyValue, initializing that class without evaluating the
 * lazy.
 */
package app.lazy;

import kotlin.Lazy;

public final class LazyCallbacks implements LazyListener {
    @Override
    public final void onStart() {
        Lazy value = LazyHolder.lazyValue;
    }
    @Override
    public final void onStop() {
        Lazy value = LazyHolder.lazyValue;
    }
}
