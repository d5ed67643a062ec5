/*
 * Turns a variable list of arguments into a map of named parameters.
 */
package com.lc.stl.http;

import java.util.Map;

public interface ParamBuilder {

    Map<String, Object> buildParams(Object... params);
}
