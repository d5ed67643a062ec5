package statusbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import java.util.HashMap;

/**
 * Draws a screen under a transparent status bar (dark icons) and remembers the screens it set up,
 * by key, until they release it.
 */
public final class StatusBarHelper {
    public static final HashMap<String, StatusBarHelper> instances = new HashMap<>();

    public final Object key;

    private StatusBarHelper(String key) {
        this.key = key;
    }

    public static String keyOf(Activity activity) {
        return activity.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(activity));
    }

    /** Transparent status bar with dark icons over the screen's content. */
    public static StatusBarHelper init(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        String key = keyOf(activity);
        synchronized (instances) {
            StatusBarHelper helper = instances.get(key);
            if (helper == null) {
                helper = new StatusBarHelper(key);
                instances.put(key, helper);
            }
            return helper;
        }
    }

    public static StatusBarHelper setup(Activity activity) {
        return init(activity);
    }

    public static StatusBarHelper setupStatusBar(Activity activity) {
        return init(activity);
    }

    /** The status bar's height in pixels, from the platform's status_bar_height (0 when it has none). */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Forgets the screen set up under that key. */
    public void release(String key) {
        synchronized (instances) {
            instances.remove(key);
        }
    }
}
