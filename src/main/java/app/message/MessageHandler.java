package app.message;

import android.os.Handler;

/**
 * A handler told when its task starts running.
 */
public abstract class MessageHandler extends Handler {
    public abstract void onRun();
}
