package com.lc.lib.model;

import com.google.gson.reflect.TypeToken;
import com.lc.lib.entity.HomeDeviceInfo;

/**
 * Gson reads HomeDeviceInfo from this subclass's generic superclass; getDeviceInfo uses it.
 */
class HomeListService$3 extends TypeToken<HomeDeviceInfo> {
    public HomeListService$3(HomeListService this$0) {
    }
}
