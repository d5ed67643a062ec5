/*
 * Opens a URL in the web activity registered at a fixed ARouter path, and gives the dispatch
 * parser a table that turns short parameter keys into longer names. Two static helpers store into
 * a map and append to a builder before logging.
 */
package app.nav;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.lib.dispatch.parser.IParamTransformLoader;
import com.lorreno.common.log.LCLogger;

import app.common.ModuleProvider;
import app.home.dispatch.DispatchConfig;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Web路由参数
 */
public final class WebNavigator implements DispatchConfig.Navigator, IParamTransformLoader, ModuleProvider {

    // Stores value under key and returns result
    public static Integer putAndReturn(int value, LinkedHashMap map, Integer key, int result) {
        // The map is raw-typed, so the entry goes in without type checks; result is returned as
        // given, regardless of the put.
        map.put(key, value);
        return result;
    }

    // Appends value to the builder and logs the builder's text under tag
    public static void appendAndLog(StringBuilder builder, String tag, int value) {
        builder.append(value);
        LCLogger.d(tag, builder.toString());
    }

    @Override
    public void navigate(Activity activity, String url) {
        ARouter.getInstance().build("/LCBridgeModule/activity/CommonWebActivity")
                .withString("url", url)
                .navigation(activity);
    }

    @Override
    public Map getTransformMap() {
        // A new map is built on each call, so a caller can change it without affecting later
        // calls; for example, the key mn is paired with moduleName.
        HashMap map = new HashMap();
        map.put("mn", "moduleName");
        map.put("mk", "moduleKey");
        map.put("ext", "extendParam");
        return map;
    }
}
