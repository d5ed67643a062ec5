package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

public final class ThemeOverlayUtils {

    /**
     * Index 0 is android:theme and index 1 the app theme; the lookups below depend on this order.
     */
    public static final int[] THEME_ATTRS = new int[]{
            android.R.attr.theme,
            com.google.android.material.R.attr.theme
    };

    public static final int[] OVERLAY_ATTRS = {
            com.google.android.material.R.attr.materialThemeOverlay
    };

    @NonNull
    public static Context wrapWithOverlay(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            @AttrRes int defStyleAttr,
            @StyleRes int defStyleRes) {
        // Ensure the Context is themed with an overlay by checking for the
        // materialThemeOverlay attribute and applying it to a ContextThemeWrapper
        // if necessary.

        TypedArray overlayAttributes =
                context.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        // Zero means neither attrs, the default style attribute nor the default style set an
        // overlay.
        int themeOverlayId = overlayAttributes.getResourceId(0, 0);
        overlayAttributes.recycle();

        // Prevents stacking the same overlay twice when the context already carries it.
        boolean alreadyWrapped =
                context instanceof ContextThemeWrapper
                        && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayId;

        // This context is either already wrapped in an overlay, or does not define an overlay
        // so we can just use it.
        if (themeOverlayId == 0 || alreadyWrapped) {
            return context;
        }

        // The overlay is applied on top of the incoming context's theme.
        ContextThemeWrapper wrappedContext = new ContextThemeWrapper(context, themeOverlayId);

        // Re-apply the android:theme (or theme) attribute on top of the overlay.
        TypedArray themeAttributes = context.obtainStyledAttributes(attrs, THEME_ATTRS);
        int androidThemeId = themeAttributes.getResourceId(0, 0);
        int materialThemeId = themeAttributes.getResourceId(1, 0);
        themeAttributes.recycle();

        int finalThemeId = 0;
        // android:theme wins when both theme attributes are set.
        if (androidThemeId != 0) {
            finalThemeId = androidThemeId;
        } else if (materialThemeId != 0) {
            finalThemeId = materialThemeId;
        }

        if (finalThemeId != 0) {
            // force=true lets the view's own theme override values that the overlay also defines.
            wrappedContext.getTheme().applyStyle(finalThemeId, true);
        }

        return wrappedContext;
    }
}
