package com.lc.lib.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

// Helpers that draw the shadow's corners and edges with radial gradients.
public class FpShadowLayout extends FrameLayout {
    /**
     * Every draw shares this paint, and drawCorner replaces its shader on each call.
     */
    public final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int shadowColor = 0;
    public float shadowRadius = 0.0F;
    public float cornerRadius;
    public int shadowDirection;
    public int width, height;
    public int mShadowSide = 4369;
    public int mCornerFlags = 4369;

    public FpShadowLayout(@NonNull Context context) {
        this(context, null);
    }

    public static float[] getGradientStops() {
        // The shadow colour holds over the first 1% of the radius, then fades to transparent at
        // the full radius.
        return new float[]{0.01f, 1.0f};
    }

    // 16777215 is fully transparent white
    public final int[] getEdgeColors() {
        return new int[]{16777215, shadowColor, 16777215};
    }

    public final float[] getEdgeStops() {
        // Fraction of the shadow band taken by the corner radius. For example, cornerRadius 10 and
        // shadowRadius 20 give 10 / 30 ≈ 0.33. If both radii are 0 this divides 0 by 0 and yields
        // NaN.
        float a = cornerRadius / (shadowRadius + cornerRadius);
        // The repeated stop makes a hard step: transparent up to a, then shadowColor from a,
        // fading to transparent at 1.
        return new float[]{a, a, 1.0f};
    }

    public final int[] getCornerColors() {
        return new int[]{shadowColor, 16777215};
    }

    public final void drawCorner(float centerX, float centerY, float max, float startAngle, Canvas canvas, RectF rectF, float[] getGradientStops, int[] getCornerColors) {
        // CLAMP keeps the end colours beyond the stops, so everything past radius max stays
        // transparent.
        RadialGradient leftTopGradient = new RadialGradient(centerX, centerY, max, getCornerColors, getGradientStops, Shader.TileMode.CLAMP);
        shadowPaint.setShader(leftTopGradient);
        // useCenter true fills a 90° pie wedge. Angles run clockwise from 3 o'clock, so 90 covers
        // the lower-left quarter of the oval and 180 the upper-left.
        canvas.drawArc(rectF, startAngle, 90, true, shadowPaint);
    }

    public final void drawLeftEdge(Canvas canvas, int[] colors, float[] positions, float left, float top, float right, float bottom) {
        drawGradientRect(0f, height - (shadowRadius + cornerRadius), 0f, height, canvas, new RectF(left, top, right, bottom), positions, colors);
    }

    public final void drawBottomLeftCorner(Canvas canvas, int[] colors, float[] positions) {
        // With cornerRadius 10, shadowRadius 20 and height 100, the centre is (30, 70) and the
        // oval is (0, 40, 60, 100), so the wedge fills the 30×30 square at the bottom left.
        drawCorner(cornerRadius + shadowRadius, height - (cornerRadius + shadowRadius), cornerRadius + shadowRadius, 90, canvas, new RectF(0, height - (shadowRadius + cornerRadius) * 2, (shadowRadius + cornerRadius) * 2, height), positions, colors);
    }

    public final void drawTopLeftCorner(Canvas canvas, int[] colors, float[] positions) {
        drawCorner(cornerRadius, height - (shadowRadius + cornerRadius), shadowRadius + cornerRadius, 90, canvas, new RectF(0, height - (shadowRadius + cornerRadius) * 2.0F, cornerRadius * 2, height), positions, colors);
    }

    public final void drawBottomEdge(Canvas canvas, int[] colors, float[] positions) {
        drawCorner(shadowRadius, height - shadowRadius, shadowRadius, 90, canvas, new RectF(0, height - shadowRadius * 2, shadowRadius * 2, height), positions, colors);
    }

    public final void drawBottomRightCorner(Canvas canvas, int[] colors, float[] positions) {
        drawCorner(shadowRadius + cornerRadius, height - cornerRadius, shadowRadius + cornerRadius, 90, canvas, new RectF(0, height - cornerRadius * 2, (shadowRadius + cornerRadius) * 2, height), positions, colors);
    }

    public final void drawRightEdge(Canvas canvas, int[] colors, float[] positions, float top, float right, float bottom) {
        drawGradientRect(shadowRadius + cornerRadius, 0f, 0f, 0f, canvas, new RectF(0, top, right, bottom), positions, colors);
    }

    public final void drawTopEdge(Canvas canvas, int[] colors, float[] positions) {
        drawCorner(shadowRadius + cornerRadius, shadowRadius + cornerRadius, shadowRadius + cornerRadius, 180, canvas, new RectF(0, 0, (shadowRadius + cornerRadius) * 2, (shadowRadius + cornerRadius) * 2), positions, colors);
    }

    public final void drawTopRightCorner(Canvas canvas, int[] colors, float[] positions) {
        drawCorner(shadowRadius + cornerRadius, cornerRadius, shadowRadius + cornerRadius, 180, canvas, new RectF(0, 0, (shadowRadius + cornerRadius) * 2, cornerRadius * 2), positions, colors);
    }

    public final void drawTopShadow(Canvas canvas, int[] colors, float[] positions) {
        drawCorner(shadowRadius, shadowRadius, shadowRadius, 180, canvas, new RectF(0, 0, shadowRadius * 2, shadowRadius * 2), positions, colors);
    }

    public final void drawBottomCorner(Canvas canvas, int[] colors, float[] positions) {
        drawCorner(cornerRadius, shadowRadius + cornerRadius, shadowRadius + cornerRadius, 180, canvas, new RectF(0, 0, cornerRadius * 2, (shadowRadius + cornerRadius) * 2), positions, colors);
    }
}
