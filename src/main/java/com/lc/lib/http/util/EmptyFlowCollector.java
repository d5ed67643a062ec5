package com.lc.lib.http.util;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Implements the raw FlowCollector type, so T is not tied to the collected value type.
 */
public final class EmptyFlowCollector<T> implements FlowCollector {
}
