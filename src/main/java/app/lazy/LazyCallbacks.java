package app.lazy;

import kotlin.f_2;

public final class LazyCallbacks implements LazyListener {
    @Override
    public final void onStart() {
        // Reading the field forces LazyHolder to initialise. The local is otherwise unused.
        f_2 value = LazyHolder.lazyValue;
    }
    @Override
    public final void onStop() {
        f_2 value = LazyHolder.lazyValue;
    }
}
