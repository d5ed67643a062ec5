package com.lc.lib.coroutine;

import com.mm.android.lc.http.response.ResponseListener;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CoroutineExtKt {
	/**
	 * Each call creates a fresh wrapper that captures the given listener.
	 */
	public static final Lazy createCoroutineManager(ResponseListener listener) {
		return LazyKt.lazy(new CoroutineExtKt$createCoroutineManager$1(listener));
	}
}
