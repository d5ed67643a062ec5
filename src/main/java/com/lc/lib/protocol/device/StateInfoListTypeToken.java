/*
 * Subclassing TypeToken captures the full generic type List<StatusPopWindow.StateInfo> at runtime
 * for Gson.
 */
package com.lc.lib.protocol.device;

import com.google.gson.reflect.TypeToken;
import com.lc.lib.template.view.StatusPopWindow;

import java.util.List;

class StateInfoListTypeToken extends TypeToken<List<StatusPopWindow.StateInfo>> {
    public StateInfoListTypeToken(HomeStateExecute homeStateExecute) {
    }
}
