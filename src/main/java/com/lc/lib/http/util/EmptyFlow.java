package com.lc.lib.http.util;

import kotlinx.coroutines.flow.Flow;

/**
 * Fixed to Flow<Object>; unlike the collector classes, it takes no type parameter.
 */
public final class EmptyFlow implements Flow<Object> {
}
