// Part of the SmartRefreshLayout v1 stand-in: while the footer slides back after loading, scrolls
// the content by the same distance, so the newly loaded rows move into view.
package refreshcontent;

import android.animation.ValueAnimator;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContentScrollListener implements ValueAnimator.AnimatorUpdateListener {
    private final ContentWrapper content;
    private final SmartRefreshLayout.RefreshKernelImpl kernel;
    private int lastValue;

    public ContentScrollListener(ContentWrapper content, SmartRefreshLayout.RefreshKernelImpl kernel) {
        this.content = content;
        this.kernel = kernel;
        this.lastValue = kernel.getRefreshLayout().mSpinner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Object value = animation.getAnimatedValue();
        int spinner = value instanceof Integer ? (Integer) value : kernel.getRefreshLayout().mSpinner;
        int dy = lastValue - spinner;
        lastValue = spinner;
        if (dy != 0 && content.canScroll(1)) {
            content.scrollContentBy(dy);
        }
    }
}
