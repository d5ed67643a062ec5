/*
 * Mutable holder grouping a parameter map, a UrlJsonParamParse parser and a ConfigHolder listener.
 */
package app.task3;

import com.lc.lib.dispatch.parser.impl.UrlJsonParamParse;

import java.util.HashMap;

import app.home.dispatch.ConfigHolder;

public final class RequestParams {
    public HashMap params;
    public UrlJsonParamParse parser;
    public ConfigHolder listener;
}
