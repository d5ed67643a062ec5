/*
 * Receives an ActionResult; NOOP_LISTENER is a shared instance whose onResult ignores every result
 * it is given.
 */
package dispatch;

import com.lc.lib.dispatch.bean.ActionResult;

public interface ActionResultListener {
    public static final ActionResultListener NOOP_LISTENER = new ActionResultListener() {
        @Override
        public final void onResult(ActionResult actionResult) {
        }
    };

    void onResult(ActionResult actionResult);
}
