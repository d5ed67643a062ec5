/*
 * Wraps Android Handler dispatch so subclasses receive messages through onMessage, unless the
 * handler is released. A message with what 2 whose arg1 passes ErrorCodes.isErrorCode is logged
 * and diverted to handleBaseMessage, which posts the string resource named by arg1, and it skips
 * onMessage.
 */
package app.message2;

import app.cloud.pwd.CommonUtils;
import app.log2.LogCategories;
import event2.TextResponse;
import service.codes.ErrorCodes;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public abstract class BaseMessageHandler extends Handler {
    public final AtomicBoolean released = new AtomicBoolean(false);

    public void handleBaseMessage(Message msg) {
        CommonUtils.postStringResource(msg.arg1);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (released.get()) return;
        if (msg.what == 2) {
            LogCategories.frameworkLog.error("base handler throw exception. what =" + msg.what);
            if (ErrorCodes.isErrorCode(msg.arg1)) {
                handleBaseMessage(msg);
                return;
            }
        }
        onMessage(msg);
        // This check runs after onMessage returns, so the subclass sees the message before the
        // sticky TextResponse is posted.
        if (msg.arg1 == 12317) {
            EventBus.getDefault().postSticky(new TextResponse(null));
        }
    }

    public abstract void onMessage(Message msg);
}
