/*
 * Builds its helper lazily from a FactoryLambda bound to this manager, so the factory runs only on
 * the first access to helper's value.
 */
package device.password;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.door.ComponentFactory;
import app.playback.actions.FactoryLambda;
import app.factory.ObjectFactory;

public final class RecordManager {

    public final String tag = "RecordManager";
    public final Lazy helper;

    public RecordManager() {
        LazyKt.lazy(new ComponentFactory(20));
        this.helper = LazyKt.lazy(new FactoryLambda(21, this));
        LazyKt.lazy(new ClientFactory(this, 0));
        LazyKt.lazy(new ObjectFactory(18));
        LazyKt.lazy(new ClientFactory(this, 1));
    }
}
