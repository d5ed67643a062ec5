package com.tellaza.pad.playback.ui.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A list row that slides open to show the views under it. The last child is the surface; the
 * children before it (the first one usually the delete button) lie under it at the right edge.
 * Dragging the surface left opens the row, dragging it right closes it; swipeListeners hear of
 * every open and close, onLayoutListeners of every layout pass.
 */
public class SwipeLayout extends FrameLayout {

    public enum ShowMode {
        /** The bottom views stay put and the surface slides off them. */
        LayDown,
        /** The bottom views slide in with the surface. */
        PullOut
    }

    public interface SwipeListener {
        default void onStartOpen(SwipeLayout layout) {
        }

        default void onOpen(SwipeLayout layout) {
        }

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    public interface OnLayoutListener {
        void onLayout(SwipeLayout layout);
    }

    public final List<SwipeListener> swipeListeners = new ArrayList<>();
    public List<OnLayoutListener> onLayoutListeners;

    private ShowMode showMode = ShowMode.PullOut;
    private boolean swipeEnabled = true;
    private boolean rightSwipeEnabled = true;
    private boolean opened;
    private final int touchSlop;
    private float downX;
    private float startOffset;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        requestLayout();
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    /** Whether the row opens by dragging its surface (the bottom views sit at the right). */
    public void setRightSwipeEnabled(boolean enabled) {
        rightSwipeEnabled = enabled;
    }

    public boolean isOpened() {
        return opened;
    }

    private View surface() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /** Width of the views under the surface: how far the surface moves when the row opens. */
    private int bottomWidth() {
        int width = 0;
        for (int i = 0; i < getChildCount() - 1; i++) {
            width = Math.max(width, getChildAt(i).getMeasuredWidth());
        }
        return width;
    }

    private void applyOffset(float offset) {
        View surface = surface();
        if (surface == null) {
            return;
        }
        surface.setTranslationX(offset);
        for (int i = 0; i < getChildCount() - 1; i++) {
            View bottom = getChildAt(i);
            bottom.setTranslationX(showMode == ShowMode.PullOut ? offset + bottomWidth() : 0f);
        }
    }

    public void open(boolean smooth, boolean notify) {
        if (notify && !opened) {
            for (SwipeListener l : new ArrayList<>(swipeListeners)) l.onStartOpen(this);
        }
        float target = -bottomWidth();
        if (smooth && surface() != null) {
            surface().animate().translationX(target).setDuration(150).start();
        }
        applyOffset(target);
        opened = true;
        if (notify) {
            for (SwipeListener l : new ArrayList<>(swipeListeners)) l.onOpen(this);
        }
    }

    public void close(boolean smooth, boolean notify) {
        if (notify && opened) {
            for (SwipeListener l : new ArrayList<>(swipeListeners)) l.onStartClose(this);
        }
        if (smooth && surface() != null) {
            surface().animate().translationX(0f).setDuration(150).start();
        }
        applyOffset(0f);
        opened = false;
        if (notify) {
            for (SwipeListener l : new ArrayList<>(swipeListeners)) l.onClose(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The views under the surface are laid out at the right edge.
        int width = right - left;
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            child.layout(width - w, child.getTop(), width, child.getBottom());
        }
        applyOffset(opened ? -bottomWidth() : 0f);
        if (onLayoutListeners != null) {
            for (OnLayoutListener l : new ArrayList<>(onLayoutListeners)) l.onLayout(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || !rightSwipeEnabled) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                View surface = surface();
                startOffset = surface == null ? 0f : surface.getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || !rightSwipeEnabled) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                View surface = surface();
                startOffset = surface == null ? 0f : surface.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float offset = Math.max(-bottomWidth(), Math.min(0f, startOffset + ev.getX() - downX));
                applyOffset(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                View s = surface();
                // Past half the bottom width the row opens, otherwise it springs back.
                if (s != null && -s.getTranslationX() > bottomWidth() / 2f) {
                    open(true, true);
                } else {
                    close(true, true);
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
