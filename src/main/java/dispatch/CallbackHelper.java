/*
 * Exposes a static callback dispatch whose body ignores both the callback and the code.
 */
package dispatch;

import com.lc.lib.dispatch.callback.Callback;

public final class CallbackHelper {
    // Intentionally does nothing.
    public static void dispatchCallback(Callback callback, int code) {
    }
}
