/*
 * Reacts to messages for one LifecycleListener by hiding its loading view and, for any message
 * whose what is not 1, calling showProgress with a resource id derived from arg1.
 */
package app.home.dispatch;

import android.os.Message;

import app.callback2.LifecycleListener;
import app.message2.BaseMessageHandler;
import com.lc.lib.base.kotlin.LoadView;
import errors.ErrorMessages;

public final class CallbackMessageHandler extends BaseMessageHandler {

    public final LifecycleListener callback;

    public CallbackMessageHandler(LifecycleListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onMessage(Message message) {

        final int what = message.what;

        // If there is no listener, the message is dropped before anything is hidden or shown.
        LoadView target = callback;

        if (target == null) {
            return;
        }

        callback.hideLoading();

        // For example, what 2 with arg1 5 hides loading and then calls
        // showProgress(ErrorMessages.toResId(5)), while what 1 only hides loading.
        switch (what) {

            case 1:

                break;

            default:
                if (target != null) {
                    target.showProgress(ErrorMessages.toResId(message.arg1));
                }
        }

    }
}
