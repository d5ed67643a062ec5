/*
 * Mutable pair of a CoroutineScope and a CommonUtils listener, initially null.
 */
package com.lc.lib.coroutine;

import app.cloud.pwd.CommonUtils;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineConfig {
	public CoroutineScope scope;
	public CommonUtils listener;
}
