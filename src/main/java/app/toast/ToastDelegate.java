/*
 * Toast-like contract: callers set text, duration, gravity with offsets, margins or a custom view,
 * then show or cancel.
 */
package app.toast;

import android.view.View;

public interface ToastDelegate {

    void setText(CharSequence s);

    void setDuration(int duration);

    void setGravity(int gravity, int xOffset, int yOffset);

    void setMargin(float horizontalMargin, float verticalMargin);

    void setView(View view);

    /**
     * Shows the toast with whatever settings were applied beforehand.
     */
    void show();

    void cancel();
}
