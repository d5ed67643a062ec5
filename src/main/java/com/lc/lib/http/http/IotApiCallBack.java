/*
 * An HTTP callback that installs an empty BaseHttpCallback as its interceptor and hands global
 * failures to a handler found by route path. It reports false, meaning unhandled, when no handler
 * is registered.
 */
package com.lc.lib.http.http;

import app.civil.NetworkFailHandlerProvider;
import com.lc.btl.lf.thread.BaseHttpCallback;
import com.lc.btl.lf.thread.InterceptableHttpCallback;
import com.lc.stl.http.ResultResponse;

public class IotApiCallBack<Result> extends InterceptableHttpCallback<Result> {
    public IotApiCallBack() {
        setInterceptor(new BaseHttpCallback<Result>() {
        });
    }

    @Override
    public ResultResponse<Result> onBackground() throws Exception {
        return null;
    }


    @Override
    public boolean doGlobalFailHandler(ResultResponse response) {

        // The handler is looked up by route on every call, and the result is cast to
        // NetworkFailHandlerProvider.
        NetworkFailHandlerProvider provider =
                (NetworkFailHandlerProvider) android.support.v4.media.OneLineHelpers.navigation("/lchttp/IGlobalFailHandler");
        if (provider != null) {
            return provider.doGlobalFailHandler(response);
        }
        return false;
    }
}
