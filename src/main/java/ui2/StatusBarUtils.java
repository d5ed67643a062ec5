package ui2;

import android.app.Activity;
import android.view.View;

import statusbar.BarMetrics;
import statusbar.StatusBarHelper;

/**
 * Puts a screen under a transparent status bar and moves its title view down by the bar's height.
 */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    /**
     * mode 0 keeps the status bar; any other mode also hides it (full screen, e.g. the splash).
     * The title view (by id) gets the status bar's height as top padding.
     */
    public static StatusBarHelper applyStatusBar(Activity activity, int mode, int titleViewId) {
        StatusBarHelper helper = StatusBarHelper.init(activity);
        View decor = activity.getWindow().getDecorView();
        if (mode != 0) {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        View title = activity.findViewById(titleViewId);
        if (title != null) {
            int top = new BarMetrics(activity).statusBarHeight;
            title.setPadding(title.getPaddingLeft(), top, title.getPaddingRight(), title.getPaddingBottom());
        }
        return helper;
    }
}
