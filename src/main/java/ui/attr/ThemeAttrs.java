/*
 * Looks up attributes in the context's current theme: resolveAttribute returns the resolved value
 * or null, and getThemeAttrData turns a missing value into an exception naming the caller and the
 * attribute.
 */
package ui.attr;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * 主题属性处理类。
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ThemeAttrs {
    /**
     * 从当前的主题中获取对应的属性值。
     */
    @Nullable
    public static TypedValue resolveAttribute(@AttrRes int attribute, @NonNull Context context) {
        TypedValue typedValue = new TypedValue();
        // Passing true follows resource references, so the returned value holds the final data
        // rather than another reference.
        if (context.getTheme().resolveAttribute(attribute, typedValue, true)) {
            return typedValue;
        }
        return null;
    }


    /**
     * 获取主题属性数据。
     *
     * @param attribute    属性 ID。
     * @param callerName   调用者类名。
     */
    public static int getThemeAttrData(@NonNull Context context, @AttrRes int attribute, @NonNull String callerName) {
        TypedValue value = resolveAttribute(attribute, context);
        if (value == null) {
            // The message includes the attribute's resource name, which getResourceName looks up
            // from the id.
            throw new IllegalArgumentException(String.format(
                    "%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update "
                            + "your theme to inherit from Theme.MaterialComponents (or a descendant).",
                    callerName, context.getResources().getResourceName(attribute)));
        }
        // The raw data field is returned; its meaning depends on the resolved value's type, such
        // as a color int or a resource id.
        return value.data;
    }
}
