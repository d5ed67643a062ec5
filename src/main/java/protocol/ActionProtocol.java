package protocol;

import android.app.Activity;

import dispatch.ActionResultListener;

/**
 * An action reached through an action URL (module/method): ActionHelper creates it once and
 * executes it with the parameters parsed from the URL.
 */
public interface ActionProtocol {
    void execute(Activity context, ActionResultListener listener, Object params);
}
