/*
 * Stateless parser that reads the parameter string as JSON into the requested type, shared through
 * one eagerly created instance; the merger map, the registry entry and buried info are not used,
 * so the wrapper always carries null buried info.
 */
package com.lc.lib.dispatch.parser.impl;

import com.lc.lib.dispatch.bean.ParamsWrapper;
import com.lc.lib.dispatch.parser.IParamParser;

import app.core.JsonUtil;

import app.model2.ValueSource;

import app.sort.SortableEntry;

import java.lang.reflect.Type;
import java.util.Map;

import protocol.UriInfo;

/**
 * data_json进行解析而已
 *
 */

public class JsonParser implements IParamParser {

    private static JsonParser instance = new JsonParser();

    public static JsonParser instance() {
        return instance;
    }

    private JsonParser() {
    }

    @Override
    public <T> ParamsWrapper<T> getParam(Type type, String params,
                                         Map<String, ValueSource> paramMergers, UriInfo uriInfo, SortableEntry sortableEntry) {

        // A String target skips JSON parsing, so the raw text is passed through unchanged.
        if (type == String.class) {
            return new ParamsWrapper<>(uriInfo, null, (T) params);
        }

        final T t = (T) JsonUtil.fromJson(params, type);
        return new ParamsWrapper<>(uriInfo, null, t);
    }
}
