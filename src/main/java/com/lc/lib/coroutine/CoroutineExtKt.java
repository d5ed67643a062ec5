package com.lc.lib.coroutine;

import com.mm.android.lc.http.response.ResponseListener;

import kotlin.f_2;
import kotlin.g_2;

public final class CoroutineExtKt {
	/**
	 * Each call creates a fresh wrapper that captures the given listener.
	 */
	public static final f_2 createCoroutineManager(ResponseListener listener) {
		return g_2.b(new CoroutineExtKt$createCoroutineManager$1(listener));
	}
}
