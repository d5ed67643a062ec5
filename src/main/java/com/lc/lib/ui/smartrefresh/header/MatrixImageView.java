/*
 * ImageView that, with scale type MATRIX, rebuilds its matrix on every frame change. The drawable
 * is scaled by the width ratio on both axes, with its bottom edge kept on the view's bottom.
 */
package com.lc.lib.ui.smartrefresh.header;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 按宽度等比缩放图片并使其底部与控件底部对齐的ImageView
 */
public class MatrixImageView extends AppCompatImageView {

    public MatrixImageView(Context context) {
        super(context);
    }


    public MatrixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public MatrixImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (getScaleType() == ImageView.ScaleType.MATRIX && getDrawable() != null) {
            Matrix matrix = new Matrix();
            float viewHeight = getHeight();
            float viewWidth = getWidth();
            float drawableHeight = getDrawable().getIntrinsicHeight();
            float drawableWidth = getDrawable().getIntrinsicWidth();
            // Drawables reporting no intrinsic size, such as -1, are left without a new matrix.
            if (drawableHeight <= 0 || drawableWidth <= 0) return changed;
            float scaleHeight;
            float scaleWidth;
            float widthRatio = viewWidth / drawableWidth;
            scaleHeight = scaleWidth = widthRatio;
            // Translating first puts the drawable's bottom at viewHeight, and scaling about (0,
            // viewHeight) keeps that edge fixed. A 540×400 drawable in a 1080×600 view moves down
            // 200, then doubles to span y −200..600, losing 200 px off the top.
            matrix.postTranslate(0, viewHeight - drawableHeight);
            matrix.postScale(scaleWidth, scaleHeight, 0,
                    viewHeight);
            setImageMatrix(matrix);
        }
        return changed;
    }
}
