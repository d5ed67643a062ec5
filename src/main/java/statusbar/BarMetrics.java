package statusbar;

import android.app.Activity;
import android.content.res.Resources;

/**
 * The system bar sizes of a screen, in pixels (0 when the system names none, or without a screen).
 */
public final class BarMetrics {
    public final int statusBarHeight;

    public BarMetrics(Activity activity) {
        Resources resources = activity != null ? activity.getResources() : Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
