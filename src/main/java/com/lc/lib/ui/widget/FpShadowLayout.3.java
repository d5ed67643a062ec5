package com.lc.lib.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lc.lib.ui.R;

public class FpShadowLayout extends FrameLayout {
    public final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int width;
    public int height;
    public float cornerRadius;
    public int shadowColor = 0x0;
    public float shadowRadius = 0;
    /**
     * 阴影边(默认4边都有阴影)
     */
    public int shadowSide = (1 << 12) | (1 << 8) | (1 << 4) | 1;
    public int shadowDirection;
    public int cornerFlags = 0x1111;

    public FpShadowLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FpShadowLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shadowDirection = 1;
        cornerRadius = 10;

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // FrameLayout skips its own drawing by default, so without this the shadow would never be
        // painted.
        setWillNotDraw(false);


        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FpShadowLayout);
        if (null != typedArray) {
            shadowColor = typedArray.getColor(R.styleable.FpShadowLayout_fp_shadowColor, getContext().getResources().getColor(android.R.color.black));
            // The default works out to density*0 + 0.5, so the radius is 0.5px on every screen
            // density.
            shadowRadius = typedArray.getDimension(R.styleable.FpShadowLayout_fp_shadowRadius, getContext().getResources().getDisplayMetrics().density * 0F + 0.5f);
            // This replaces the 10 set above. When the attribute is missing, the corner radius
            // becomes 0.5px.
            cornerRadius = typedArray.getDimension(R.styleable.FpShadowLayout_fp_shadowRoundRadius, 0F * getContext().getResources().getDisplayMetrics().density + 0.5f);
            shadowSide = typedArray.getInt(R.styleable.FpShadowLayout_fp_shadowSide, 0x1111);
            shadowDirection = typedArray.getInt(R.styleable.FpShadowLayout_fp_shadowShape, 1);
            cornerFlags = typedArray.getInt(R.styleable.FpShadowLayout_fp_round_corner, 0x1111);
            typedArray.recycle();
        }
        // reset() also clears the ANTI_ALIAS_FLAG given at construction, which is why it is turned
        // on again below.
        shadowPaint.reset();
        shadowPaint.setAntiAlias(true);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The cast truncates the radius, so 3.7px of shadow becomes 3px of padding.
        final int offsetSpread = (int) shadowRadius;

        // 有阴影的边按阴影半径留出内边距: 0x1 左, 0x10 上, 0x100 右, 0x1000 下
        final int paddingLeft = (shadowSide & 0x00001) == 0x00001 ? offsetSpread : 0;
        final int paddingTop = (shadowSide & 0x00010) == 0x00010 ? offsetSpread : 0;
        final int paddingRight = (shadowSide & 0x00100) == 0x00100 ? offsetSpread : 0;
        final int paddingBottom = (shadowSide & 0x01000) == 0x01000 ? offsetSpread : 0;

        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        // Measures again so the children are laid out inside the padding set just above. The first
        // measure pass does not see the new padding.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Kept for the drawing helpers, which all measure from the right and bottom edges.
        height = h;
        width = w;

    }

    /**
     * 绘制右侧边线
     */
    public final void setRightEdge(Canvas canvas, int[] shadows, float[] position) {
        RectF oval2 = new RectF(width - cornerRadius*2f, height - (shadowRadius + cornerRadius)*2f, width, height);
        drawCorner(width - cornerRadius, height - (shadowRadius + cornerRadius), cornerRadius + shadowRadius, 0,  canvas, oval2, position, shadows);
    }

    /**
     * 绘制上边线
     */
    public final void setTopEdge2(Canvas canvas, int[] shadows, float[] position) {
        RectF oval2 = new RectF(width - (shadowRadius + cornerRadius)*2f, 0, width, cornerRadius*2f);
        drawCorner(width - shadowRadius - cornerRadius, cornerRadius, shadowRadius + cornerRadius,  270, canvas, oval2,  position, shadows);
    }

    /**
     * 绘制下边线
     */
    public final void setBottomEdge2(Canvas canvas, int[] shadows, float[] position) {
        RectF oval1 = new RectF(width - (shadowRadius + cornerRadius)*2f, height - cornerRadius*2f, width, height);
        drawCorner(width - (shadowRadius + cornerRadius), height - cornerRadius, cornerRadius + shadowRadius,  0, canvas, oval1, position, shadows);
    }

    /**
     * 绘制右上角的四分之一圆的阴影
     */
    public final void drawTopRightShadow(Canvas canvas, int[] shadows, float[] position) {

        // This is a quarter circle centred shadowRadius in from the top-right corner. For example,
        // with width 100 and radius 8, the centre is (92, 8) and the bounds are 84..100 by 0..16.
        // The start angle 270 points straight up.
        drawCorner(width - shadowRadius, shadowRadius, shadowRadius, 270,  canvas, new RectF(width - 2 * shadowRadius, 0, width, 2 * shadowRadius), position, shadows);
    }

    public final void drawTopLeftEdge(Canvas canvas, int[] shadows, float[] position) {

        drawCorner(width - cornerRadius, cornerRadius + shadowRadius, cornerRadius + shadowRadius, 270,  canvas, new RectF(width - 2 * cornerRadius, 0, width, 2 * (cornerRadius + shadowRadius)), position, shadows);
    }

    /**
     * 绘制右下角
     */
    public final void drawBottomRightShadow(Canvas canvas, int[] shadows, float[] position) {

        drawCorner(width - shadowRadius, height - shadowRadius, shadowRadius, 0,  canvas, new RectF(width - 2 * shadowRadius, height - 2 * shadowRadius, width, height), position, shadows);
    }

    /**
     * 绘制右上边角,有圆角的情况
     */
    public final void drawTopRightCorner2(Canvas canvas, int[] shadows, float[] position) {

        drawCorner(width - (cornerRadius + shadowRadius), cornerRadius + shadowRadius, cornerRadius + shadowRadius, 270,  canvas, new RectF(width - 2 * (cornerRadius + shadowRadius), 0, width, 2 * (cornerRadius + shadowRadius)), position, shadows);
    }

    /**
     * 绘制右下边角,有圆角的情况
     */
    public final void drawBottomRightCorner2(Canvas canvas, int[] shadows, float[] position) {

        drawCorner(width - (shadowRadius + cornerRadius), height - (shadowRadius + cornerRadius), cornerRadius + shadowRadius, 0,  canvas, new RectF(width - 2 * (cornerRadius + shadowRadius), height - 2 * (cornerRadius + shadowRadius), width, height), position, shadows);
    }

    public final void drawHorizontalEdge(Canvas canvas, int[] shadows, float[] position, float left, float top, float right, float bottom) {
        Shader.TileMode tileMode4 = Shader.TileMode.CLAMP;
        // The gradient runs horizontally from width-(shadowRadius+cornerRadius) to the right edge.
        // Its y values are both 0, so the fill does not vary vertically.
        drawGradientRect(width - (shadowRadius + cornerRadius), 0, width, 0, canvas, new RectF(left, top, right, bottom), position, shadows);
    }

    public final void drawLeftEdge(Canvas canvas, int[] shadows, float[] position, float left, float v, float height) {
        Shader.TileMode tileMode4 = Shader.TileMode.CLAMP;
        drawGradientRect(0, cornerRadius + shadowRadius, 0, 0, canvas, new RectF(left, 0, v, height), position, shadows);
    }

    public final void drawGradientRect(float startX, float startY, float endX, float endY, Canvas canvas, RectF rectF, float[] position, int[] shadows) {

        Shader.TileMode tileMode4 = Shader.TileMode.CLAMP;
        // The shadows and position arrays must have the same length, or position must be null.
        // Otherwise LinearGradient throws. CLAMP repeats the end colors outside the start and end
        // points.
        LinearGradient linearGradient1 = new LinearGradient(startX, startY,
                endX, endY, shadows, position, tileMode4);
        shadowPaint.setShader(linearGradient1);
        canvas.drawRect(rectF, shadowPaint);

    }

    public void setCornerPosition(int cornerFlags) {
        this.cornerFlags = cornerFlags;
        invalidate();
    }

    public void setShadowColor(@ColorInt int shadowColor)
    {
        this.shadowColor = shadowColor;
        requestLayout();
        postInvalidate();
    }

    /**
     * 设置阴影扩展层度
     *
     * @param shadowRadius px
     */
    public void setShadowRadius(float shadowRadius)
    {
        // This needs a new layout because onMeasure turns the radius into padding.
        this.shadowRadius = shadowRadius;
        requestLayout();
        postInvalidate();
    }


    public void setShadowSide(int shadowSide) {
        // This only redraws. The padding that depends on shadowSide is recomputed at the next
        // measure pass.
        this.shadowSide = shadowSide;
        invalidate();
    }
}
