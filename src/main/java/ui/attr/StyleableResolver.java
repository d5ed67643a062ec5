/*
 * Static helpers that read colors, drawables and dimensions from styled attribute arrays. When an
 * attribute names a resource they load it through AppCompat, and otherwise they fall back to the
 * array's own value; a check for large font scales is included as well.
 */
package ui.attr;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

/**
 * <p>Styleable 属性数据处理类。</p>
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class StyleableResolver {
    /**
     * 获取颜色状态。
     */
    @Nullable
    public static ColorStateList getColorStateList(@NonNull Context context, @NonNull TypedArray typedArray, @StyleableRes int index) {
        // An attribute holding a resource id is loaded through AppCompatResources; a literal
        // value, a zero id or a null result falls through to the array's own getter.
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList =
                        AppCompatResources.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        // Also reached when the index has no value, in which case the array returns null.
        return typedArray.getColorStateList(index);
    }

    /**
     * 获取着色颜色状态。
     */
    @Nullable
    public static ColorStateList getTintColorStateList(@NonNull Context context, @NonNull  TintTypedArray typedArray, @StyleableRes int index) {
        // Same resolution order as getColorStateList, but reading from a TintTypedArray.
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList =
                        AppCompatResources.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    /**
     * 获取尺寸像素值，属性引用主题属性时从主题中解析。
     */
    public static int getDimensionPixelSize(
            @NonNull Context context,
            @NonNull TypedArray typedArray,
            @StyleableRes int index,
            int defaultValue) {
        TypedValue value = new TypedValue();
        // TYPE_ATTRIBUTE means the layout set a reference to a theme attribute; its data is that
        // attribute's id, which is then resolved against the context theme.
        if (typedArray.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
            TypedArray a = context.getTheme().obtainStyledAttributes(new int[] {value.data});
            int dimensionValue = a.getDimensionPixelSize(0, defaultValue);
            // The styled array obtained from the theme must be recycled once its value is read.
            a.recycle();
            return dimensionValue;
        } else {
            return typedArray.getDimensionPixelSize(index, defaultValue);
        }
    }

    /**
     * 获取 Drawable 。
     */
    @Nullable
    public static Drawable getDrawable(@NonNull Context context, @NonNull TypedArray typedArray, @StyleableRes int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                // Resource ids go through AppCompatResources, which can inflate vector drawables
                // on older platforms; otherwise the array's own drawable is returned, or null when
                // unset.
                Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return typedArray.getDrawable(index);
    }

    /**
     * 控件是否显示大字符。如果视图文字 `fontScale` 大于等于 1.3F, 则返回 true, 否则返回 false.
     *
     * @return 是否大字符文字显示。
     */
    public static boolean isLargeFontScale(@NonNull Context context) {
        // For example, a scale of 1.3 returns true and 1.15 returns false.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }
}
