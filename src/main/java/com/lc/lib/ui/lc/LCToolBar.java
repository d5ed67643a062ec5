/*
 * Abstract toolbar contract with no view binding. Subclasses supply the layout id and implement
 * every toolbar operation: the title, the back button, the bottom line, added icons, and access to
 * the left and right containers. Callers use only these methods, so one subclass can replace
 * another without changes.
 */
package com.lc.lib.ui.lc;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.viewbinding.ViewBinding;

import com.lc.lib.ui.base.LfToolbar;

public abstract class LCToolBar extends LfToolbar {

    public LCToolBar(Context context) {
        super(context);
    }

    public LCToolBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public LCToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ViewBinding getViewBinding() {
        return null;
    }

    @Override
    public abstract int getRootLayoutId();

    /**
     * The text and string-resource overloads must set the same title view.
     */
    public abstract void setToolBarTitle(@NonNull CharSequence title);

    public abstract void setToolBarTitle(@StringRes int titleRes);

    public abstract void setTitleGravity(int gravity);

    public abstract void setTitleColor(@ColorInt int color);

    public abstract void setBottomLineVisible(boolean visible);

    public abstract void setBackVisible(boolean visible);

    /**
     * Takes the back icon from a URI string; the Drawable overload below takes it directly.
     */
    public abstract void setBackIcon(String uri);

    public abstract void setBackIcon(Drawable drawable);

    public abstract void setOnBackClick(View.OnClickListener onCLickListener);

    /**
     * Returns the new ImageView so the caller can change it after it is added.
     */
    public abstract ImageView addIcon(@DrawableRes int iconRes, View.OnClickListener clickListener);

    /**
     * Containers on each side of the bar where callers can add their own views.
     */
    public abstract ViewGroup getLeftView();

    public abstract ViewGroup getRightView();
}
