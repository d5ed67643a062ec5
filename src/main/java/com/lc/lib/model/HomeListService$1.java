package com.lc.lib.model;

import com.google.gson.reflect.TypeToken;
import com.lc.lib.entity.api.BasicInfoQueryResponse;

/**
 * Gson reads BasicInfoQueryResponse from this subclass's generic superclass at runtime.
 */
class HomeListService$1 extends TypeToken<BasicInfoQueryResponse> {
    public HomeListService$1(HomeListService this$0) {
    }
}
