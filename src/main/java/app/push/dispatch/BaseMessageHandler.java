package app.push.dispatch;

import android.app.Activity;

import dispatch.ActionResultListener;
import protocol.ActionProtocol;

/**
 * An action that handles one pushed message: execute hands the parsed parameters to handle.
 */
public abstract class BaseMessageHandler implements ActionProtocol {

    @Override
    public void execute(Activity context, ActionResultListener listener, Object params) {
        handle(context, listener, params);
    }

    public abstract void handle(Activity ctx, ActionResultListener callback, Object data);
}
