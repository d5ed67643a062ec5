/*
 * Puts a RecyclerView inside the pull-to-refresh base and adds load-more on scroll. The view built
 * in createRefreshableView carries an inner scroll listener. That listener passes every callback
 * on to the optional scrollListener and starts pull-up loading when a scroll settles or stops near
 * the end of the list. Turning scroll loading on creates one FooterLoadingLayout and hands it to
 * the adapter when the adapter is a ViewPreparer. The adapter must be set before the first
 * setScrollLoadEnabled(true), because the footer is handed over only when it is created.
 */
package com.lc.lib.ui.pullrefresh;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ViewPreparer;

public class PullToRefreshRecycleView
        extends PullToRefreshBase<RecyclerView> {

    /**
     * Assigned in createRefreshableView; the readiness checks and setScrollLoadEnabled dereference
     * it.
     */
    public RecyclerView recyclerView;
    public FooterLoadingLayout footerLoadingLayout;
    /**
     * Receives each scroll callback after the inner listener has done its own work.
     */
    public RecyclerView.OnScrollListener scrollListener;

    public PullToRefreshRecycleView(Context context) {
        super(context);
    }

    public PullToRefreshRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(RecyclerView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * While scroll loading is on, the footer inside the list stands in for the base footer, so
     * setHasMoreData marks that footer.
     */
    @Override
    public LoadingLayout getFooterLoadingLayout() {
        if (scrollLoadEnabled) {
            return footerLoadingLayout;
        } else {
            return super.getFooterLoadingLayout();
        }
    }

    @Override
    public final View createRefreshableView(Context context) {
        recyclerView = new RecyclerView(context);

        // As an inner class, the listener reads scrollLoadEnabled, footerLoadingLayout and
        // scrollListener live, so later changes to them take effect without re-registering.
        RecycleViewRefresh mRecycleViewRefresh = new RecycleViewRefresh();
        recyclerView.addOnScrollListener(mRecycleViewRefresh);
        return recyclerView;
    }


    /**
     * Ready only when the first laid-out child is adapter item 0 and its top is not less than the
     * value recyclerView.getTop() returns.
     */
    @Override
    public final boolean isReadyForPullStart() {
        boolean readyForPullStart = false;
        View firstChild = recyclerView.getChildAt(0);
        int firstViewPosition = recyclerView.getChildAdapterPosition(firstChild);
        if (firstViewPosition == 0 && firstChild.getTop() >= recyclerView
                .getTop()) {
            readyForPullStart = true;
        }
        return readyForPullStart;
    }

    /**
     * Ready when the last laid-out child lies within the final three adapter items and its bottom
     * does not pass the list's bottom. With 20 items the threshold is 17, so positions 17, 18 or
     * 19 qualify. With no children laid out the result stays false.
     */
    @Override
    public final boolean isReadyForPullEnd() {
        boolean isReadyForPullEnd = false;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        View lastChild = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
        if (lastChild != null) {
            int childAdapterPosition = recyclerView.getChildAdapterPosition(lastChild);
            int itemCount = adapter.getItemCount() - 3;

            if (getRefreshableView() != null && childAdapterPosition >= itemCount && getRefreshableView().getBottom() >= lastChild.getBottom()) {
                isReadyForPullEnd = true;
            }
        }
        return isReadyForPullEnd;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable savedInstanceState) {
        // Any exception thrown while restoring the saved state is discarded, so the view keeps its
        // current state and does not crash.
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
        }
    }


    @Override
    public final void startPullUpLoading() {
        super.startPullUpLoading();
        // The footer shows REFRESHING only after the base class has started its own loading.
        if (footerLoadingLayout != null) {
            footerLoadingLayout.setState(ILoadingLayout.State.REFRESHING);
        }
    }

    @Override
    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        // Calls that repeat the current value do nothing. The footer is built once and reused, and
        // turning the option off only hides the footer.
        if (this.scrollLoadEnabled != scrollLoadEnabled) {

            super.setScrollLoadEnabled(scrollLoadEnabled);
            if (scrollLoadEnabled) {
                if (footerLoadingLayout == null) {
                    footerLoadingLayout = new FooterLoadingLayout(getContext());
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    footerLoadingLayout.setLayoutParams(params);
                    // If the adapter is not a ViewPreparer, the footer is still created and shown
                    // but is never placed in the list.
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter instanceof ViewPreparer) {
                        ((ViewPreparer) adapter).prepareView(footerLoadingLayout);
                    }
                }
                footerLoadingLayout.show(true);
            } else {
                if (footerLoadingLayout != null) {
                    footerLoadingLayout.show(false);
                }
            }
        }
    }

    /**
     * 设置没有数据
     */
    public void setHasMoreData(boolean hasMoreData) {
        // Only false has an effect. Passing true leaves the footer in its current state, so
        // NO_MORE_DATA stays until something sets another state.
        if (!hasMoreData) {
            LoadingLayout mFooterLayout = getFooterLoadingLayout();
            if (mFooterLayout != null) {
                mFooterLayout.setState(ILoadingLayout.State.NO_MORE_DATA);
            }
        }
    }

    /**
     * 监听RecycleView滑动事件
     */
    public class RecycleViewRefresh extends RecyclerView.OnScrollListener {
        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (scrollListener != null) {
                scrollListener.onScrolled(recyclerView, dx, dy);
            }
        }

        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {


            // While the footer shows NO_MORE_DATA, scrolling never starts loading.
            if (scrollLoadEnabled) {
                if (footerLoadingLayout != null && footerLoadingLayout.getState() == ILoadingLayout.State.NO_MORE_DATA) {
                    //设置没有数据滚动停止不触发加载更多；
                } else {
                    //所有的能够触发滚动事件
                    if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        // This is checked on both SETTLING and IDLE, so one fling can reach
                        // startPullUpLoading more than once.
                        if (isReadyForPullEnd()) {
                            //去通知加载
                            startPullUpLoading();
                        }
                    }
                }
            }

            // The external listener hears about the state change after any load has been started.
            if (scrollListener != null) {
                scrollListener.onScrollStateChanged(recyclerView, newState);
            }
        }
    }
}
