/*
 * Mutable holder of one CoroutineScope, null until assigned.
 */
package com.lc.lib.coroutine;

import kotlinx.coroutines.CoroutineScope;

public final class ScopeHolder {
	public CoroutineScope scope;
}
