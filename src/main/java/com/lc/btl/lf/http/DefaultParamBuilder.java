/*
 * Default ParamBuilder that turns the first parameter object into a field map using IoReflectUtils
 * reflection.
 */
package com.lc.btl.lf.http;

import app.log2.LogCategories;

import app.tasks2.IoReflectUtils;

import com.lc.stl.http.ParamBuilder;

import java.util.HashMap;
import java.util.Map;

public final class DefaultParamBuilder implements ParamBuilder {
    @Override
    public final Map<String, Object> buildParams(Object... paramObjects) {
        Map<String, Object> param = new HashMap<>();
        // No arguments give an empty map; a conversion failure is logged and leaves the empty map
        // in place.
        if (paramObjects.length > 0) {
            try {
                param = IoReflectUtils.objectToMap(
                        paramObjects[0]);
            } catch (Exception e) {
                LogCategories.networkLog.logThrowable(e);
            }

            // Only the first object is converted, and any further ones are reported as lost and
            // ignored.
            if (paramObjects.length > 1) {
                LogCategories.networkLog.error("there is some param lost");
            }
        }
        // A null result from the converter also becomes an empty map.
        return param == null ? new HashMap<>() : param;
    }

    /**
     * The nested holder gives one shared instance, created when Holder is first accessed.
     */
    public static final class Holder {
        public static final DefaultParamBuilder instance = new DefaultParamBuilder();
    }
}
