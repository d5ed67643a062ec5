package app.factory;

import kotlin.g_2;

public final class ProviderRegistry {
    public ProviderRegistry() {
        g_2.b(new ObjectFactory(0));
    }
}
