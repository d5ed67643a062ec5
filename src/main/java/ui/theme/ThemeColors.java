package ui.theme;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import ui.attr.ThemeAttrs;

public final class ThemeColors {

    /**
     * @param color color.
     * @param alpha alpha [0..255].
     * @return color with a given opacity.
     */
    @ColorInt
    public static int withAlpha(
            @ColorInt int color, @IntRange(from = 0, to = 255) int alpha) {
        // Scales the existing alpha instead of replacing it: alpha 128 applied to a color whose
        // alpha is 128 gives 64, because integer division truncates.
        return ColorUtils.setAlphaComponent(
                color, (Color.alpha(color) * alpha) / 255);
    }

    /**
     * @param attr      attribute.
     * @param reference view whose context resolves the attribute.
     * @return resolved color value.
     */
    @ColorInt
    public static int getThemeColor(@AttrRes int attr, @NonNull View reference) {
        // The view's context supplies the theme; its class name is also passed along with the
        // attribute.
        return ThemeAttrs.getThemeAttrData(reference.getContext(), attr,
                reference.getClass().getCanonicalName());
    }

    /**
     * @param context      context.
     * @param attr         attribute.
     * @param defaultColor default color.
     * @return resolved color value.
     */
    @ColorInt
    public static int resolveColor(
            @NonNull Context context, @AttrRes int attr, @ColorInt int defaultColor) {
        TypedValue typedValue = ThemeAttrs.resolveAttribute(attr, context);
        // A null result means the attribute did not resolve, and defaultColor is used instead.
        return typedValue != null ? typedValue.data : defaultColor;
    }

    /**
     * @param fraction       fraction applied to the alpha of {@code bgColor}
     * @param fullOpaqeColor color drawn underneath
     * @param bgColor        color composited over {@code fullOpaqeColor}
     * @return computed color
     */
    @ColorInt
    public static int blendColor(
            @FloatRange(from = 0.0, to = 1.0) float fraction,
            @ColorInt int fullOpaqeColor,
            @ColorInt int bgColor) {
        //apply fraction to alpha
        bgColor = ColorUtils.setAlphaComponent(bgColor,
                Math.round(Color.alpha(bgColor) * fraction));
        // bgColor with its alpha scaled is drawn over fullOpaqeColor; fraction 0.5 on an opaque
        // bgColor gives alpha 128, roughly an even mix.
        return ColorUtils.compositeColors(bgColor, fullOpaqeColor);
    }
}
