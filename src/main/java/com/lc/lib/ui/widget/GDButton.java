/*
 * A button whose background is built in code from styled attributes and public fields instead of a
 * drawable resource. The constructor reads colours, stroke and corner radii and fills in defaults
 * for the pressed and text colours. createBackground turns these fields into a GradientDrawable,
 * and getColorDrawable wraps it in a ripple or a pressed/focused state list, or returns a flat
 * disabled look. The background is rebuilt and installed on attach, in setEnabled and in
 * postInvalidate, which most setters call after storing their value. Per-corner radii and
 * roundRadius exclude each other: setting any corner sets hasCustomRadii and zeroes roundRadius.
 */
package com.lc.lib.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.lc.lib.ui.R;

public class GDButton extends AppCompatButton {

    /**
     * Fraction by which the non-ripple pressed state (and twice it for focused) shades
     * defaultColor when no pressed colour is given. A value of 0 makes those states draw like the
     * normal state.
     */
    public float shadeFactor;// parameter

    public int strokeWidth;
    public int strokeColor;
    public int defaultColor;
    public int pressedColor;
    /**
     * Captured once in the constructor and restored by setEnabled(true); a current text colour of
     * 0 falls back to white.
     */
    public final int defaultTextColor;
    public int disabledTextColor;
    public int disEnableColor;

    public boolean ripple;

    public int selectStrokeColor;

    public float roundRadius;

    /**
     * Once true it stays true, because no shown code clears it.
     */
    public boolean hasCustomRadii = false;

    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;

    public GDButton(Context context) {
        // The style attribute only reaches the superclass; the GDButton attributes below are read
        // without it.
        this(context, null, R.attr.lcButtonDefaultStyle);
    }

    public GDButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.lcButtonDefaultStyle);
    }

    public GDButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GDButton);
        strokeWidth = ta.getDimensionPixelOffset(R.styleable.GDButton_strokeWidth, 0);
        strokeColor = ta.getColor(R.styleable.GDButton_strokeColor, 0);
        selectStrokeColor = ta.getColor(R.styleable.GDButton_selectStrokeColor, 0);
        defaultColor = ta.getColor(R.styleable.GDButton_defaultColor, ContextCompat.getColor(context, R.color.color_standard_brand));
        pressedColor = ta.getColor(R.styleable.GDButton_pressedColor, 0);
        disabledTextColor = ta.getColor(R.styleable.GDButton_disabledTextColor, ContextCompat.getColor(context, R.color.color_standard_sub));
        disEnableColor = ta.getColor(R.styleable.GDButton_disEnableColor, ContextCompat.getColor(context, R.color.color_standard_deliver));

        ripple = ta.getBoolean(R.styleable.GDButton_isRipple, true);
        shadeFactor = ta.getFloat(R.styleable.GDButton_parameter, 0.2f);
        // The default radius is 2dp rounded to pixels, e.g. density 3.0 gives 2*3+0.5 = 6.5, cast
        // to 6px.
        roundRadius = ta.getDimensionPixelOffset(R.styleable.GDButton_roundRadius, (int) (2 * getContext().getResources().getDisplayMetrics().density + 0.5f));
        topLeftRadius = ta.getDimensionPixelOffset(R.styleable.GDButton_topLeftRadius, 0);
        topRightRadius = ta.getDimensionPixelOffset(R.styleable.GDButton_topRightRadius, 0);
        bottomLeftRadius = ta.getDimensionPixelOffset(R.styleable.GDButton_bottomLeftRadius, 0);
        bottomRightRadius = ta.getDimensionPixelOffset(R.styleable.GDButton_bottomRightRadius, 0);
        ta.recycle();

        // Read after super() has applied the XML and style, so an explicit textColor is kept.
        defaultTextColor = getCurrentTextColor() == 0 ? ContextCompat.getColor(context, R.color.white) : getCurrentTextColor();
        if (!isEnabled() && disabledTextColor != 0) {
            setTextColor(disabledTextColor);
        }

        // A pressedColor of 0, whether unset or given as 0, is replaced: the brand default gets
        // blue_p_10 and any other default colour gets white_p_10.
        if (pressedColor == 0) {
            if (defaultColor == ContextCompat.getColor(context, R.color.color_standard_brand)) {
                pressedColor = ContextCompat.getColor(context, R.color.blue_p_10);
            } else {
                pressedColor = ContextCompat.getColor(context, R.color.white_p_10);
            }
        }

        // 检查是否设置了任何边角半径
        if (topLeftRadius != 0 || topRightRadius != 0 || bottomLeftRadius != 0 || bottomRightRadius != 0) {
            hasCustomRadii = true;
            roundRadius = 0; // 如果设置了任何一个角的半径，则忽略 roundRadius
        }
    }

    /**
     * Returns 0 for null, empty or unparsable strings, and 0 is read as "unset" by
     * createBackground and the text colour code.
     */
    public static int parseColor(String colorStr) {
        if (!TextUtils.isEmpty(colorStr)) {
            try {
                return Color.parseColor(colorStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Builds the background for the current enabled state and ripple flag; the caller installs it.
     */
    private Drawable getColorDrawable() {
        if (!isEnabled()) {
            // The non-zero parameter selects the "active" branch, so the fill is disEnableColor,
            // or a 20% shade of defaultColor if that is 0, and the stroke prefers
            // selectStrokeColor.
            return createBackground(disEnableColor, 0.2);
        }
        if (ripple) {
            ColorStateList colorStateList = ColorStateList.valueOf(pressedColor);
            // The content is the normal background, and the mask from getShape keeps the ripple
            // inside the same rounded outline.
            return new RippleDrawable(colorStateList, createBackground(0, 0), getShape());
        } else {
            StateListDrawable background = new StateListDrawable();
            // StateListDrawable takes the first matching entry, so pressed must come before
            // focused and the empty catch-all set must be last.
            background.addState(new int[]{android.R.attr.state_pressed}, createBackground(pressedColor, shadeFactor));
            background.addState(new int[]{android.R.attr.state_focused}, createBackground(pressedColor, 2 * shadeFactor));
            background.addState(new int[]{}, createBackground(0, 0));
            return background;
        }
    }

    /**
     * The mask reads the view size at draw time, so it follows resizes, and its corner choice
     * mirrors createBackground.
     */
    private Drawable getShape() {
        return new ShapeDrawable(new RectShape() {
            @Override
            public final void draw(Canvas canvas, Paint paint) {
                final float width = getWidth();
                final float height = getHeight();
                RectF drawRect = new RectF(0, 0, width, height);
                if (!hasCustomRadii) {
                    canvas.drawRoundRect(drawRect, roundRadius, roundRadius, paint);
                } else {
                    // 处理自定义圆角
                    if (topLeftRadius == 0 && topRightRadius == 0 && bottomRightRadius == 0 && bottomLeftRadius == 0) {
                        canvas.drawRect(drawRect, paint);
                    } else {
                        Path path = new Path();
                        float[] radii = new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
                        path.addRoundRect(drawRect, radii, Path.Direction.CW);
                        canvas.drawPath(path, paint);
                    }
                }
            }
        });
    }

    /**
     * With parameter 0 the normal look is drawn: stroke in strokeColor, fill in defaultColor, and
     * color is ignored. Otherwise the stroke prefers selectStrokeColor, and the fill is color, or
     * a shade of defaultColor when color is 0. A defaultColor of 0 leaves the normal fill
     * transparent.
     */
    public final GradientDrawable createBackground(int color, double parameter) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        if (parameter == 0) {
            if (strokeWidth != 0) {
                gradientDrawable.setStroke(strokeWidth, strokeColor == 0 ? 0 : strokeColor);
            }
            if (defaultColor != 0) {
                gradientDrawable.setColor(defaultColor);
            }
        } else {
            if (strokeWidth != 0) {
                gradientDrawable.setStroke(strokeWidth, selectStrokeColor != 0 ? selectStrokeColor : (strokeColor != 0 ? strokeColor : 0));
            }
            if (color == 0) {
                int defaultColor = this.defaultColor;
                // Clamped to [0,1] so that each channel stays within 0..255.
                parameter = parameter < 0 ? 0 : (parameter > 1 ? 1 : parameter);
                // Each channel is lightened by channel*parameter only when all three stay below
                // 255; otherwise all are darkened by that fraction, and alpha is kept. E.g.
                // rgb(50,100,200) at 0.2 gives (60,120,240); rgb(0,128,255) hits 306 on blue and
                // gives (0,102,204).
                int shadeColor = (Color.red(defaultColor) * parameter + Color.red(defaultColor)) < 255 && (Color.green(defaultColor) * parameter + Color.green(defaultColor)) < 255 && (Color.blue(defaultColor) * parameter + Color.blue(defaultColor)) < 255 ? Color.argb(Color.alpha(defaultColor), (int) Math.min(Color.red(defaultColor) * parameter + Color.red(defaultColor), 255),
                        (int) Math.min(Color.green(defaultColor) * parameter + Color.green(defaultColor), 255),
                        (int) Math.min(Color.blue(defaultColor) * parameter + Color.blue(defaultColor), 255)) : Color.argb(Color.alpha(defaultColor), (int) Math.max(Color.red(defaultColor) - Color.red(defaultColor) * parameter, 0),
                        (int) Math.max(Color.green(defaultColor) - Color.green(defaultColor) * parameter, 0),
                        (int) Math.max(Color.blue(defaultColor) - Color.blue(defaultColor) * parameter, 0));

                gradientDrawable.setColor(shadeColor);
            } else {
                gradientDrawable.setColor(color);
            }
        }

        if (!hasCustomRadii) {
            gradientDrawable.setCornerRadius(roundRadius);
        } else {
            if (topLeftRadius == 0 && topRightRadius == 0 && bottomRightRadius == 0 && bottomLeftRadius == 0) {
                // 如果所有圆角都是 0，则不设置任何圆角
            } else {
                // 设置自定义圆角
                float[] corners = new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
                // Eight values, an x/y pair per corner, clockwise from top-left, in the same order
                // as the mask path in getShape.
                gradientDrawable.setCornerRadii(corners);
            }
        }

        return gradientDrawable;
    }

    /**
     * Installing here replaces any background set from XML with the one built from the fields.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        final Drawable bgRipple = getColorDrawable();
        if (null != bgRipple) {
            setBackgroundDrawable(bgRipple);
        }
    }

    @Override
    public final void postInvalidate() {
        final Drawable bgRipple = getColorDrawable();
        if (null != bgRipple) {
            setBackgroundDrawable(bgRipple);
        }
        super.postInvalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        final Drawable bgRipple = getColorDrawable();
        if (null != bgRipple) {
            setBackgroundDrawable(bgRipple);
        }
        if (enabled) {
            setTextColor(defaultTextColor);
        } else {
            if (disabledTextColor != 0) {
                setTextColor(disabledTextColor);
            }
        }
    }

    /**
     * In ripple mode this is the ripple colour; otherwise it is the pressed and focused fill.
     */
    public void setPressedColor(@ColorInt int pressedColor) {
        this.pressedColor = pressedColor;
        postInvalidate();
    }

    /**
     * An unparsable string stores 0, so without ripple the pressed fill becomes a shade of
     * defaultColor.
     */
    public void setPressedColor(String pressedColorStr) {
        this.pressedColor = parseColor(pressedColorStr);
        postInvalidate();
    }

    public void setParameter(float parameter) {
        this.shadeFactor = parameter;
        postInvalidate();
    }

    public void setStrokeColor(@ColorInt int strokeColor) {
        this.strokeColor = strokeColor;
        postInvalidate();
    }

    public void setStrokeColor(String strokeColorStr) {
        this.strokeColor = parseColor(strokeColorStr);
        postInvalidate();
    }

    public void setSelectStrokeColor(@ColorInt int selectStrokeColor) {
        this.selectStrokeColor = selectStrokeColor;
        postInvalidate();
    }

    public void setSelectStrokeColor(String selectStrokeColorStr) {
        this.selectStrokeColor = parseColor(selectStrokeColorStr);
        postInvalidate();
    }

    /**
     * A width of 0 drops the stroke from every state.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        postInvalidate();
    }

    public void setDefaultColor(@ColorInt int defaultColor) {
        this.defaultColor = defaultColor;
        postInvalidate();
    }

    public void setDefaultColor(String defaultColorStr) {
        this.defaultColor = parseColor(defaultColorStr);
        postInvalidate();
    }

    /**
     * Only stores the value; it shows at the next attach, setEnabled or postInvalidate.
     */
    public void setDisEnableColor(@ColorInt int disEnableColor) {
        this.disEnableColor = disEnableColor;
    }

    public void setDisEnableColor(String disEnableColorStr) {
        this.disEnableColor = parseColor(disEnableColorStr);
    }

    /**
     * Only stores the value; it is applied by the next setEnabled(false).
     */
    public void setDisabledTextColor(@ColorInt int disabledTextColor) {
        this.disabledTextColor = disabledTextColor;
    }

    public void setDisabledTextColor(String disabledTextColorStr) {
        this.disabledTextColor = parseColor(disabledTextColorStr);
    }

    public void setRipple(boolean ripple) {
        this.ripple = ripple;
        postInvalidate();
    }

    /**
     * Has no visible effect once hasCustomRadii is true, since the custom-corner branch ignores
     * roundRadius.
     */
    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        postInvalidate();
    }

    /**
     * Any corner setter, even with 0, switches to custom corners, and the other corners keep their
     * values. E.g. with no corner attributes, setTopLeftRadius(8) rounds only the top-left corner
     * and squares the rest.
     */
    public void setTopLeftRadius(float topLeftRadius) {
        this.topLeftRadius = topLeftRadius;
        this.hasCustomRadii = true; // 标记为使用自定义圆角
        this.roundRadius = 0; // 忽略 roundRadius
        postInvalidate();
    }

    public void setTopRightRadius(float topRightRadius) {
        this.topRightRadius = topRightRadius;
        this.hasCustomRadii = true; // 标记为使用自定义圆角
        this.roundRadius = 0; // 忽略 roundRadius
        postInvalidate();
    }

    public void setBottomLeftRadius(float bottomLeftRadius) {
        this.bottomLeftRadius = bottomLeftRadius;
        this.hasCustomRadii = true; // 标记为使用自定义圆角
        this.roundRadius = 0; // 忽略 roundRadius
        postInvalidate();
    }

    public void setBottomRightRadius(float bottomRightRadius) {
        this.bottomRightRadius = bottomRightRadius;
        this.hasCustomRadii = true; // 标记为使用自定义圆角
        this.roundRadius = 0; // 忽略 roundRadius
        postInvalidate();
    }
}
