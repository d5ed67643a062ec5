/*
 * Gson type token for HomeDeviceInfo, used to convert device info responses.
 */
package com.lc.lib.model;

import com.google.gson.reflect.TypeToken;
import com.lc.lib.entity.HomeDeviceInfo;

class HomeDeviceInfoTypeToken extends TypeToken<HomeDeviceInfo> {
    public HomeDeviceInfoTypeToken(HomeListService this$0) {
    }
}
