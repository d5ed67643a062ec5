package com.lc.lib.model;

import com.google.gson.reflect.TypeToken;
import com.lc.lib.entity.api.BasicInfoQueryResponse;

/**
 * Gson reads BasicInfoQueryResponse from this subclass's generic superclass at runtime.
 */
class HomeListService$2 extends TypeToken<BasicInfoQueryResponse> {
    public HomeListService$2(HomeListService this$0) {
    }
}
