/*
 * Sends every text and resource-id call into show(CharSequence). That method drops empty text,
 * moves to the main thread through a Handler on the main looper, and lets showNow cancel the
 * previous toast and wrap a new Toast.makeText result. Shared state is two statics: the context
 * stored by init and the delegate shown last. Without init, context() falls back to
 * AppContext.getAppContext(). If that is null too, nothing is shown.
 */
package toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.AppContext;
import app.toast.ToastDelegate;

/**
 * The app's one toast helper: init(Context) once at start, then show text or a string resource from
 * any thread. A new toast replaces the one still showing.
 */
public final class ToastUtil {

    private static Context context;
    private static ToastDelegate current;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void init(Context ctx) {
        // Keeps the application context when there is one, so the static field does not hold on to
        // an Activity.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    private static Context context() {
        return context != null ? context : AppContext.getAppContext();
    }

    public static void show(CharSequence text) {
        // TextUtils.isEmpty is true for both null and "", so neither one reaches the main thread.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Off the main thread the call is posted, so showNow and Toast are only touched on the
        // main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            MAIN.post(() -> showNow(text));
        }
    }

    public static void show(int resId) {
        // The string is resolved on the calling thread. An unknown resId throws from getString
        // before anything is posted.
        Context ctx = context();
        if (ctx != null) {
            show(ctx.getString(resId));
        }
    }

    /**
     * Synchronized on the class, so reading, cancelling and replacing current happen as one step.
     */
    private static synchronized void showNow(CharSequence text) {
        Context ctx = context();
        if (ctx == null) {
            return;
        }
        // Cancelling first keeps at most one toast of this helper on screen.
        if (current != null) {
            current.cancel();
        }
        current = new SystemToast(Toast.makeText(ctx, text, Toast.LENGTH_SHORT));
        current.show();
    }

    public static void showText(CharSequence text) {
        show(text);
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showMessage(CharSequence text) {
        show(text);
    }

    public static void showMessage(int resId) {
        show(resId);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showResId(int resId) {
        show(resId);
    }

    public static void showResource(int resId) {
        show(resId);
    }

    public static void showTextRes(int resId) {
        show(resId);
    }

    public static void showToastRes(int resId) {
        show(resId);
    }

    /** android.widget.Toast behind the ToastDelegate interface. */
    private static final class SystemToast implements ToastDelegate {
        /**
         * Each override forwards unchanged to this Toast.
         */
        private final Toast toast;

        SystemToast(Toast toast) {
            this.toast = toast;
        }

        @Override
        public void setText(CharSequence s) {
            toast.setText(s);
        }

        @Override
        public void setDuration(int duration) {
            toast.setDuration(duration);
        }

        @Override
        public void setGravity(int gravity, int xOffset, int yOffset) {
            toast.setGravity(gravity, xOffset, yOffset);
        }

        @Override
        public void setMargin(float horizontalMargin, float verticalMargin) {
            toast.setMargin(horizontalMargin, verticalMargin);
        }

        @Override
        public void setView(View view) {
            toast.setView(view);
        }

        @Override
        public void show() {
            toast.show();
        }

        @Override
        public void cancel() {
            toast.cancel();
        }
    }
}
