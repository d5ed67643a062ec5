/*
 * Dispatch handler for any parameter type whose dispatch ignores its activity, listener and
 * parameter.
 */
package app.push.dispatch;

import android.app.Activity;

import dispatch.ActionResultListener;
import dispatch.BaseDispatchHandler;

public final class EmptyDispatchHandler extends BaseDispatchHandler<Object> {
    @Override
    public final void dispatch(Activity activity, ActionResultListener resultListener, Object obj) {
    }
}
