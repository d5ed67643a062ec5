/*
 * Holds one process-wide kotlin Lazy, built through an ObjectFactory.
 */
package app.lazy;

import app.factory.ObjectFactory;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class LazyHolder {
    public static final Lazy lazyValue = LazyKt.lazy(new ObjectFactory(14));
}
