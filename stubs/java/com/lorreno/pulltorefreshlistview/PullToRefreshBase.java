/*
 * Unlike the library, which scrolls the whole layout so that the header follows the finger and
 * then eases back, this stub never scrolls anything: it only shows or hides its header and footer
 * rows and switches their labels, and the pull distance only chooses between the pull and release
 * labels.
 */
package com.lorreno.pulltorefreshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import app.callback.TypedCallback;

import com.lorreno.pulltorefreshlistview.internal.LoadingLayout;

/**
 * Stand-in for the pull-to-refresh list library the app bundles (no registry serves it): a
 * vertical layout of a header row, the refreshable view and a footer row. Pulled down at the top
 * (or up at the end), as far as the mode permits, it shows the header (footer) with the pull and
 * release labels; released past the threshold it shows the refreshing label and calls the
 * OnRefreshListener, until setState(State.RESET) ends the refresh.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Told when the list is pulled far enough and released. */
    public interface OnRefreshListener<V extends View> {
        default void onRefresh(PullToRefreshBase<V> refreshView) {
        }
    }

    private static final float FRICTION = 2.0f;

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private OnRefreshListener<T> onRefreshListener;
    private boolean scrollEmptyView = true;
    private boolean pulling;
    private boolean pullingFromStart;
    private float initialY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLayout = new LoadingLayout(context);
        footerLayout = new LoadingLayout(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        headerLayout.setVisibility(GONE);
        footerLayout.setVisibility(GONE);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    /** The labels of the header (includeStart) and/or the footer (includeEnd), set together. */
    public final TypedCallback getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        TypedCallback proxy = new TypedCallback(11);
        if (includeStart) {
            proxy.addLoadingLayout(headerLayout);
        }
        if (includeEnd) {
            proxy.addLoadingLayout(footerLayout);
        }
        return proxy;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
        if (!isRefreshing()) {
            setState(State.RESET);
        }
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setScrollEmptyView(boolean scrollEmptyView) {
        this.scrollEmptyView = scrollEmptyView;
    }

    public final boolean isScrollEmptyView() {
        return scrollEmptyView;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING;
    }

    public final State getState() {
        return state;
    }

    /** Refreshes from the start as if pulled, when the mode permits it. */
    public final void setRefreshing() {
        if (!isRefreshing() && mode.permitsPullFromStart()) {
            pullingFromStart = true;
            setState(State.REFRESHING);
        }
    }

    public final void onRefreshComplete() {
        setState(State.RESET);
    }

    public final void setState(State newState) {
        state = newState;
        LoadingLayout row = pullingFromStart ? headerLayout : footerLayout;
        switch (newState) {
            case RESET:
                pulling = false;
                headerLayout.reset();
                footerLayout.reset();
                headerLayout.setVisibility(GONE);
                footerLayout.setVisibility(GONE);
                break;
            case PULL_TO_REFRESH:
                row.setVisibility(VISIBLE);
                row.pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                row.setVisibility(VISIBLE);
                row.releaseToRefresh();
                break;
            case REFRESHING:
                row.setVisibility(VISIBLE);
                row.refreshing();
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh(this);
                }
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
                    pulling = true;
                    pullingFromStart = true;
                } else if (dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    pulling = true;
                    pullingFromStart = false;
                }
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pulling) {
            return super.onTouchEvent(event);
        }
        float distance = Math.abs(event.getY() - initialY) / FRICTION;
        int threshold = Math.max(headerLayout.getHeight(), footerLayout.getHeight());
        if (threshold == 0) {
            threshold = touchSlop * 4;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setState(distance >= threshold ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
                return true;
            case MotionEvent.ACTION_UP:
                pulling = false;
                setState(state == State.RELEASE_TO_REFRESH ? State.REFRESHING : State.RESET);
                return true;
            case MotionEvent.ACTION_CANCEL:
                setState(State.RESET);
                return true;
            default:
                return true;
        }
    }
}
