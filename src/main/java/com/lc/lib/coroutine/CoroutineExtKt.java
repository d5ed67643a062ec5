package com.lc.lib.coroutine;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CoroutineExtKt {
	/**
	 * Each call creates a fresh wrapper that captures the given receiver.
	 */
	public static final Lazy createCoroutineManager(Object receiver) {
		return LazyKt.lazy(new CoroutineManagerLambda(receiver));
	}
}
