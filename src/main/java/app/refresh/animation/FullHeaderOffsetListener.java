/*
 * Update listener that moves a full header's refresh image vertically on each animation frame,
 * using the animated value as a shift added to both captured edges.
 */
package app.refresh.animation;

import android.animation.ValueAnimator;

import com.lc.lib.ui.smartrefresh.header.GDFullHeader;

/**
 * Moves the header's refresh image by the animated offset.
 */
public final class FullHeaderOffsetListener implements ValueAnimator.AnimatorUpdateListener {
    public final GDFullHeader header;
    public final int startTop;
    public final int endTop;

    public FullHeaderOffsetListener(GDFullHeader header, int startTop, int endTop) {
        this.header = header;
        this.startTop = startTop;
        this.endTop = endTop;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        // The animator must produce Integer values, or this cast throws. For example, a value of
        // 10 with startTop 0 and endTop 50 lays out 10 to 60, so the height stays endTop minus
        // startTop.
        final int current = (int) animation.getAnimatedValue();
        header.refreshImg.layout(header.refreshImg.getLeft(), current + startTop, header.refreshImg.getRight(), current + endTop);
    }
}
