/*
 * Gson type token for BasicInfoQueryResponse; getType() gives its full runtime type.
 */
package com.lc.lib.model;

import com.google.gson.reflect.TypeToken;
import com.lc.lib.entity.api.BasicInfoQueryResponse;

class BasicInfoQueryResponseTypeToken extends TypeToken<BasicInfoQueryResponse> {
    public BasicInfoQueryResponseTypeToken(HomeListService this$0) {
    }
}
