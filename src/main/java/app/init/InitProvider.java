/*
 * Source of initializers that InitManager instantiates by reflection; a null collection is
 * skipped.
 */
package app.init;

import java.util.Collection;

public interface InitProvider {
    Collection<Initializer> provideInits();
}
