/*
 * Dispatch handler for SOS pushes that only shows a fixed toast text and ignores its activity,
 * listener and param.
 */
package app.push.dispatch;

import android.app.Activity;

import com.lc.push.dispatch.param.SosParam;

import dispatch.ActionResultListener;
import dispatch.BaseDispatchHandler;

public final class SosDispatchHandler extends BaseDispatchHandler<SosParam> {
    @Override
    public final void dispatch(Activity activity, ActionResultListener resultListener, SosParam sosParam) {
        toast.ToastUtil.show("收到SOS消息");
    }
}
