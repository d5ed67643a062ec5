package app.message;

import android.os.Handler;
import android.os.Message;

import com.lc.stl.exception.BusinessException;

import java.lang.ref.WeakReference;

/**
 * A background request whose failure goes to its handler: run() calls execute(), and a
 * BusinessException becomes message 2 with the error code in arg1 (the handlers' error message).
 */
public abstract class MessageTask implements Runnable {
    public WeakReference<Handler> handlerRef;

    public abstract void execute() throws BusinessException;

    @Override
    public void run() {
        try {
            execute();
        } catch (BusinessException e) {
            Handler handler = handlerRef == null ? null : handlerRef.get();
            if (handler != null) {
                Message.obtain(handler, 2, e.errorCode, 0, e).sendToTarget();
            }
        }
    }
}
