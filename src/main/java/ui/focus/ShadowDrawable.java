/*
 * Drawable that draws another drawable enlarged outward by that drawable's own padding. This lets
 * a shadow image extend beyond the bounds of the view whose background it is.
 */
package ui.focus;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 阴影drawable
 */
public final class ShadowDrawable extends Drawable {
    
    /**
     * Must be set before the first setBounds or draw call, because both dereference it.
     */
    public Drawable drawable;
    
    public ShadowDrawable() {
    }
    
    @Override
    public final void draw(@NonNull Canvas canvas) {
        // The bounds were already enlarged in setBounds, so the wrapped drawable receives them
        // unchanged.
        drawable.setBounds(getBounds());
        drawable.draw(canvas);
    }
    
    @Override
    public final void setAlpha(int alpha) {
        // Default does nothing
    }
    
    @Override
    public final void setColorFilter(@Nullable ColorFilter colorFilter) {
        // Default does nothing
    }
    
    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
    
    @Override
    public final void setBounds(int left, int top, int right, int bottom) {
        Rect rect = new Rect();
        // Example: a padding of 10 on every side turns bounds (0,0,100,50) into (-10,-10,110,60).
        drawable.getPadding(rect);
        super.setBounds(
            left - rect.left,
            top - rect.top,
            right + rect.right,
            bottom + rect.bottom
        );
    }
}
