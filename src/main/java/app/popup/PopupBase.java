/*
 * Abstract PopupWindow base that only passes the content view, width and height through to the
 * platform constructor.
 */
package app.popup;

import android.view.View;
import android.widget.PopupWindow;

public abstract class PopupBase
extends PopupWindow {
    public PopupBase(View view, int width, int height) {
        super(view, width, height);
    }
}
