package app.lazy;

import app.factory.ObjectFactory;
import kotlin.f_2;
import kotlin.g_2;

public final class LazyHolder {
    /**
     * Initialised once, when LazyHolder is first loaded.
     */
    public static final f_2 lazyValue = g_2.b(new ObjectFactory(14));
}
