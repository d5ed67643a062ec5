/*
 * Pull-to-refresh around a plain ScrollView. A pull from the start is allowed when the view is
 * scrolled to the top. A pull from the end is allowed when the scroll offset reaches the first
 * child's height minus this wrapper's height.
 */
package com.lc.lib.ui.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class PullToRefreshScrollView
        extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        this(context, null);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final View createRefreshableView(Context context) {
        return new ScrollView(context);
    }


    @Override
    public final boolean isReadyForPullStart() {
        return refreshableView.getScrollY() == 0;
    }

    @Override
    public final boolean isReadyForPullEnd() {
        boolean readyEnd = false;
        View scrollViewChild = refreshableView.getChildAt(0);
        if (scrollViewChild != null) {

            int scrollY = refreshableView.getScrollY();
            int height = getHeight();
            // The height comes from getHeight() of the wrapper, not of the ScrollView. With a 1500
            // px child and a 600 px wrapper, the end counts as reached once scrollY is at least
            // 900.
            readyEnd = scrollY >= (scrollViewChild.getHeight() - height);
        }
        return readyEnd;
    }
}
