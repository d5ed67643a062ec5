/*
 * The corner radius is held in pixels. Its default is 8dp converted for the screen density. The
 * setters only store values and invalidate. draw rebuilds a rounded-rectangle path to the current
 * size on every pass and clips super.draw to it, so the image and background are both cut. It then
 * strokes the border on top, unclipped.
 */
package com.lc.lib.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose picture and background are clipped to a rounded rectangle (8dp corners unless
 * set otherwise).
 */
public class RoundedImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float cornerRadius;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float borderWidth;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /** Colour of the border drawn along the rounded edge (none until a width is set). */
    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    /** Width of the border, given as a dimension resource. */
    public void setBorderWidth(int dimenRes) {
        // A dimension resource is returned in pixels with density applied, e.g. a 1dp resource
        // gives 3.0 px at density 3.
        borderWidth = getResources().getDimension(dimenRes);
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(float radiusPx) {
        cornerRadius = radiusPx;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // Bounds are reset on every pass because the border step below shrinks them in place.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        // The save and restoreToCount pair limits the clip to super.draw, so the border drawn
        // afterwards is not cut by it.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
        if (borderWidth > 0) {
            // A stroke is centred on its edge, so insetting by half its width keeps it inside the
            // view. A 4 px border is inset by 2 px and covers 0 to 4 px from each side.
            float inset = borderWidth / 2;
            bounds.inset(inset, inset);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint);
        }
    }
}
