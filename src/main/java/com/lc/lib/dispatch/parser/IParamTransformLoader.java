package com.lc.lib.dispatch.parser;

import java.util.HashMap;
import java.util.Map;

/**
 * Supplies the map by which action URL parameters are renamed before they are parsed. The default
 * renames nothing.
 */
public interface IParamTransformLoader {

    Map getTransformMap();

    IParamTransformLoader DEFAULT_PARAM_TRANSFORM_LOADER = new IParamTransformLoader() {
        @Override
        public Map getTransformMap() {
            return new HashMap();
        }
    };
}
