package execute;

import android.app.Activity;

import com.lc.lib.dispatch.bean.ActionResult;

import dispatch.ActionResultListener;
import protocol.ActionProtocol;

/**
 * An action that does its work in execute itself, with the parameters parsed from its URL.
 */
public abstract class BaseExecute implements ActionProtocol {

    @Override
    public abstract void execute(Activity activity, ActionResultListener listener, Object obj);

    /** Tells the listener that the action's parameters were missing or wrong. */
    public static void onEmptyParam(ActionResultListener listener) {
        listener.onResult(ActionResult.failure(ActionResult.ERROR_CODE_ARG_EXCEPTION));
    }
}
