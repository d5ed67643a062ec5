/*
 * Adds a fixed key, set once at construction, to a ValueHolder.
 */
package app.data;

import holder.ValueHolder;

/**
 * 带Key值的值对象
 */
public abstract class KeyedValueHolder<K, T> extends ValueHolder<T> {

	public final K key;

	public KeyedValueHolder(K key) {
		this.key = key;
	}
}
