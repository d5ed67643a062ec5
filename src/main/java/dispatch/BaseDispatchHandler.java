package dispatch;

import android.app.Activity;

import com.lc.lib.dispatch.bean.ActionResult;

import protocol.ActionProtocol;

/**
 * An action that handles one kind of pushed message: execute hands the parsed parameters (of type
 * T) to dispatch.
 */
public abstract class BaseDispatchHandler<T> implements ActionProtocol {

    @SuppressWarnings("unchecked")
    @Override
    public void execute(Activity context, ActionResultListener listener, Object params) {
        dispatch(context, listener, (T) params);
    }

    public abstract void dispatch(Activity activity, ActionResultListener resultListener, T obj);

    /** Answers the listener, if any, with a success that carries no data. */
    protected final void notifyEmpty(ActionResultListener listener) {
        if (listener != null) {
            listener.onResult(ActionResult.success(null));
        }
    }
}
