/*
 * Insets a wrapped drawable on each side while reporting -1 as its minimum width and height and
 * returning false from getPadding, so it offers no padding of its own.
 */
package app.cardstyle;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

public final class MinSizeInsetDrawable extends InsetDrawable {
    public final int getMinimumWidth() {
        return -1;
    }

    public final int getMinimumHeight() {
        return -1;
    }

    public final boolean getPadding(Rect rect) {
        return false;
    }

    public MinSizeInsetDrawable(Drawable drawable, int insetLeft, int insetTop, int insetRight, int insetBottom) {
        super(drawable, insetLeft, insetTop, insetRight, insetBottom);
    }
}
