/*
 * Touch handling is split across two methods that share fields: onInterceptTouchEvent records the
 * down point and, once the move passes the touch slop, picks a direction, then onTouchEvent
 * measures the pull and sets the chosen row's State. A running refresh is known only from a row
 * being REFRESHING, and while either row is, no gesture is intercepted. Subclasses supply the
 * inner view and the two readiness checks.
 */
package com.lc.lib.ui.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import app.tasks2.TaskRunnable;

/**
 * Base of the pull-to-refresh views: a vertical layout of a header row, the refreshable view
 * (made by the subclass) and a footer row. Pulled down while the view is at its start, the header
 * shows the pull and release labels; released past the header's height it refreshes and tells
 * onPullDownToRefresh. Pulled up at its end (or, with scroll loading on, scrolled to its end), the
 * footer does the same for onPullUpToRefresh. The refresh ends with onPullDownRefreshComplete /
 * onPullUpRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Told when the view is pulled down (refresh) or up (load more) far enough. */
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * The finger's travel is divided by this, so a 200 px drag counts as 100 px against the
     * release threshold.
     */
    private static final float FRICTION = 2.0f;

    public T refreshableView;
    public LoadingLayout headerLoadingLayout;
    public LoadingLayout footerLoadingLayout;
    /**
     * May be null; the start methods still change the row's state but tell no one.
     */
    public OnRefreshListener<T> refreshListener;
    public boolean pullRefreshEnabled = true;
    /**
     * Of these flags, scroll loading is read only when a load ends, to keep the footer visible; it
     * starts no load.
     */
    public boolean pullLoadEnabled = false;
    public boolean scrollLoadEnabled = false;
    /**
     * A move shorter than this never starts a pull; four times this value is the release threshold
     * while a row has no height yet.
     */
    public final int touchSlop;
    public boolean pulling;
    public boolean pullingDown;
    /**
     * Set only on ACTION_DOWN, so every pull distance is measured from the touch-down point, not
     * from the previous move.
     */
    public float lastMotionY = -1;
    public float pulledDistance;

    /**
     * Starts a refresh from the header as if it had been pulled: posted by doPullRefreshing
     * (through a TaskRunnable, which reports what it throws).
     */
    public class PendingRunnable implements Runnable {
        @Override
        public void run() {
            startPullDownRefreshing();
        }
    }

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("unchecked")
    public PullToRefreshBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLoadingLayout = new LoadingLayout(context);
        footerLoadingLayout = new FooterLoadingLayout(context);
        // This runs inside the base constructor, before a subclass's field initialisers, so
        // createRefreshableView must not rely on them; the cast to T is not checked at runtime.
        refreshableView = (T) createRefreshableView(context);
        addView(headerLoadingLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerLoadingLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        headerLoadingLayout.show(false);
        footerLoadingLayout.show(false);
    }

    public abstract View createRefreshableView(Context context);

    public abstract boolean isReadyForPullStart();

    public abstract boolean isReadyForPullEnd();

    public T getRefreshableView() {
        return refreshableView;
    }

    public LoadingLayout getHeaderLoadingLayout() {
        return headerLoadingLayout;
    }

    public LoadingLayout getFooterLoadingLayout() {
        return footerLoadingLayout;
    }

    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
    }

    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        this.pullLoadEnabled = pullLoadEnabled;
    }

    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        this.scrollLoadEnabled = scrollLoadEnabled;
    }

    public boolean isPullRefreshing() {
        return headerLoadingLayout.getState() == ILoadingLayout.State.REFRESHING;
    }

    public boolean isPullLoading() {
        return getFooterLoadingLayout() != null
                && getFooterLoadingLayout().getState() == ILoadingLayout.State.REFRESHING;
    }

    /** Refreshes from the header after delayMillis, as if pulled down. */
    public void doPullRefreshing(long delayMillis) {
        // Nothing cancels the posted task; when it fires, startPullDownRefreshing does nothing if
        // a refresh is already running.
        postDelayed(new TaskRunnable(0, new PendingRunnable()), delayMillis);
    }

    public void startPullDownRefreshing() {
        if (isPullRefreshing()) {
            return;
        }
        headerLoadingLayout.show(true);
        // The state is set before the listener is told, so a listener that completes at once
        // leaves the header reset and hidden.
        headerLoadingLayout.setState(ILoadingLayout.State.REFRESHING);
        if (refreshListener != null) {
            refreshListener.onPullDownToRefresh(this);
        }
    }

    /** Loads more at the footer: the footer shows the refreshing state and the listener is told. */
    public void startPullUpLoading() {
        LoadingLayout footer = getFooterLoadingLayout();
        if (footer == null || isPullLoading()) {
            return;
        }
        footer.show(true);
        footer.setState(ILoadingLayout.State.REFRESHING);
        if (refreshListener != null) {
            refreshListener.onPullUpToRefresh(this);
        }
    }

    public void onPullDownRefreshComplete() {
        headerLoadingLayout.setState(ILoadingLayout.State.RESET);
        headerLoadingLayout.show(false);
    }

    public void onPullUpRefreshComplete() {
        LoadingLayout footer = getFooterLoadingLayout();
        // NO_MORE_DATA is kept so the footer goes on saying there is nothing more; any other state
        // returns to RESET.
        if (footer != null && footer.getState() != ILoadingLayout.State.NO_MORE_DATA) {
            footer.setState(ILoadingLayout.State.RESET);
        }
        if (!scrollLoadEnabled) {
            footerLoadingLayout.show(false);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isPullRefreshing() || isPullLoading()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point and positive when the finger moves down: with a
                // slop of 16, a down at 100 and a move to 120, dy is 20, which is a pull down if
                // the view is at its start.
                float dy = event.getY() - lastMotionY;
                if (dy > touchSlop && pullRefreshEnabled && isReadyForPullStart()) {
                    pulling = true;
                    pullingDown = true;
                } else if (dy < -touchSlop && pullLoadEnabled && isReadyForPullEnd()) {
                    pulling = true;
                    pullingDown = false;
                }
                break;
            default:
                break;
        }
        // Once true, the rest of the gesture goes to onTouchEvent instead of the inner view.
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pulling) {
            return super.onTouchEvent(event);
        }
        LoadingLayout row = pullingDown ? headerLoadingLayout : footerLoadingLayout;
        pulledDistance = Math.abs(event.getY() - lastMotionY) / FRICTION;
        // A hidden row measures 0 until it is laid out, so the first moves use 4 × slop instead,
        // which is 64 px for a slop of 16.
        int threshold = row.getHeight() > 0 ? row.getHeight() : touchSlop * 4;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                row.show(true);
                // With a 48 px header, a 100 px drag gives 100 / 2 = 50, which is past 48, so the
                // row shows release; at 90 px it gives 45 and the row stays on pull.
                row.setState(pulledDistance >= threshold
                        ? ILoadingLayout.State.RELEASE_TO_REFRESH
                        : ILoadingLayout.State.PULL_TO_REFRESH);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                // Only an UP in the release state starts a refresh; a short release or a cancel
                // resets the row as if a refresh had ended, without telling the listener.
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && row.getState() == ILoadingLayout.State.RELEASE_TO_REFRESH) {
                    row.setState(ILoadingLayout.State.RESET);
                    if (pullingDown) {
                        startPullDownRefreshing();
                    } else {
                        startPullUpLoading();
                    }
                } else if (pullingDown) {
                    onPullDownRefreshComplete();
                } else {
                    onPullUpRefreshComplete();
                }
                return true;
            default:
                // Other actions, such as a second pointer, are consumed without changing the row.
                return true;
        }
    }
}
