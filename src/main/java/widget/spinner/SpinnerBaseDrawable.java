/*
 * Base for spinner drawables that owns one Paint. Subclasses draw with it, and color, alpha and
 * color filter all write into it. It starts as an antialiased gray fill, and opacity is always
 * reported as translucent.
 */
package widget.spinner;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * 旋转菊花基类
 * </p>
 */
public abstract class SpinnerBaseDrawable extends Drawable {

    public final Paint paint = new Paint();

    public SpinnerBaseDrawable() {
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(0xFFAAAAAA);
    }

    public final void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }
}
