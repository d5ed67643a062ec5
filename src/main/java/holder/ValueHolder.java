package holder;

/**
 * Base of the value objects (KeyedValueHolder adds a key).
 */
public abstract class ValueHolder<T> {
}
