/*
 * Constructing one wraps ObjectFactory type 0 in a Kotlin lazy value.
 */
package app.factory;

import kotlin.LazyKt;

public final class ProviderRegistry {
    public ProviderRegistry() {
        LazyKt.lazy(new ObjectFactory(0));
    }
}
