/*
 * Animator end listener for a header. It puts the refresh image back at the top and bottom
 * captured at construction, keeps its current left and right, and then makes it invisible.
 */
package app.refresh.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.lc.lib.ui.smartrefresh.header.GDHeader;

/**
 * Restores the refresh image's position and hides it when the animation ends.
 */
public final class HeaderHideListener extends AnimatorListenerAdapter {
    public final GDHeader header;
    /**
     * top and bottom are applied as absolute layout coordinates, not as offsets.
     */
    public final int top;
    public final int bottom;

    public HeaderHideListener(GDHeader header, int top, int bottom) {
        this.header = header;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);
        // Only the vertical bounds are reset, so any horizontal position the image has at that
        // moment is kept.
        header.refreshImg.layout(header.refreshImg.getLeft(), top, header.refreshImg.getRight(), bottom);
        header.refreshImg.setVisibility(View.INVISIBLE);
    }
}
