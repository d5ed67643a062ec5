package dispatch;

import android.app.Activity;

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
}
