/*
 * Contract for turning an action's raw parameter string into a typed ParamsWrapper, given the
 * target type, per-key value mergers, the request's UriInfo and its registry entry.
 */
package com.lc.lib.dispatch.parser;

import com.lc.lib.dispatch.bean.ParamsWrapper;

import app.sort.SortableEntry;

import app.model2.ValueSource;

import java.lang.reflect.Type;
import java.util.Map;

import protocol.UriInfo;

public interface IParamParser {
    <T> ParamsWrapper<T> getParam(Type type, String params,
                                  Map<String, ValueSource> paramMergers, UriInfo uriInfo, SortableEntry sortableEntry);
}
