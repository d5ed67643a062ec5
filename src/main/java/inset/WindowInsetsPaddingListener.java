/*
 * Adds system window insets to a view's relative padding: top and bottom directly, and the left or
 * right inset to start depending on layout direction, with end unchanged. The insets are returned
 * unconsumed.
 */
package inset;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

public final class WindowInsetsPaddingListener implements ViewUtils.OnApplyWindowInsetsListener
{


    @Override
    @NonNull
    public WindowInsetsCompat onApplyWindowInsets(View v, @NonNull WindowInsetsCompat insets, @NonNull ViewUtils.RelativePadding  padding) {
        padding.top += insets.getSystemWindowInsetTop();
        padding.bottom += insets.getSystemWindowInsetBottom();
        boolean         isRtl = ViewCompat.getLayoutDirection(v) == ViewCompat.LAYOUT_DIRECTION_RTL;
        int             systemWindowInsetLeft = insets.getSystemWindowInsetLeft();
        int             systemWindowInsetRight = insets.getSystemWindowInsetRight();

        // In right-to-left layouts start is the right edge, so it takes the right inset.
        padding.start += isRtl ? systemWindowInsetRight : systemWindowInsetLeft;
        ViewCompat.setPaddingRelative(v, padding.start, padding.top, padding.end, padding.bottom);
        return insets;
    }

}
