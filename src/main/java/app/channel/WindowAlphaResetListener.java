/*
 * On popup dismissal, brings the activity window back to full opacity and removes its dim-behind
 * effect, using the layout params object it was given.
 */
package app.channel;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

public final class WindowAlphaResetListener implements PopupWindow.OnDismissListener {
	public final WindowManager.LayoutParams windowParams;
	public final Activity activity;

	public WindowAlphaResetListener(WindowManager.LayoutParams windowParams, Activity activity) {
		this.windowParams = windowParams;
		this.activity = activity;
	}

	@Override
	public final void onDismiss() {
		windowParams.alpha = 1.0f;
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		// Changing alpha on windowParams has no visible effect until the params are pushed back to
		// the window here.
		activity.getWindow().setAttributes(windowParams);
	}
}
