// Stand-in for DragSortListView (com.mobeta.android.dslv), which no registry here serves: a ListView
// whose rows can be dragged to a new place. startDrag() lifts a row as a floating view (made by the
// FloatViewManager) that follows the finger; on release the DropListener gets the row's old and new
// positions.
package com.mobeta.android.dslv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class DragSortListView extends ListView {
    private FloatViewManager floatViewManager;
    private DropListener dropListener;
    private View floatView;
    private int srcPos = -1;
    private int floatTop;
    private int touchOffset;

    public DragSortListView(Context context) {
        super(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFloatViewManager(FloatViewManager manager) {
        floatViewManager = manager;
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    public boolean isDragging() {
        return floatView != null;
    }

    /**
     * Lifts the row at position (not counting headers); deltaY is the touch's distance below the
     * row's top. False when there is no float view manager or the row is not on screen.
     */
    public boolean startDrag(int position, int dragFlags, int deltaX, int deltaY) {
        if (floatViewManager == null || floatView != null) {
            return false;
        }
        View row = getChildAt(getHeaderViewsCount() + position - getFirstVisiblePosition());
        View v = floatViewManager.onCreateFloatView(position);
        if (row == null || v == null) {
            return false;
        }
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        int w = lp != null && lp.width > 0 ? lp.width : getWidth();
        int h = lp != null && lp.height > 0 ? lp.height : row.getHeight();
        v.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
        floatView = v;
        srcPos = position;
        floatTop = row.getTop();
        touchOffset = deltaY;
        row.setVisibility(View.INVISIBLE);
        invalidate();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return floatView != null || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (floatView == null) {
            return super.onTouchEvent(ev);
        }
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                floatTop = y - touchOffset;
                floatViewManager.onDragFloatView(floatView, new Point(0, floatTop), new Point((int) ev.getX(), y));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                stopDrag(dropPosition(y));
                break;
            case MotionEvent.ACTION_CANCEL:
                stopDrag(srcPos);
                break;
            default:
                break;
        }
        return true;
    }

    private int dropPosition(int y) {
        int count = getCount() - getHeaderViewsCount() - getFooterViewsCount();
        int pos = pointToPosition(getWidth() / 2, Math.max(0, y));
        if (pos == INVALID_POSITION) {
            pos = y < 0 ? getHeaderViewsCount() : getHeaderViewsCount() + count - 1;
        }
        return Math.max(0, Math.min(count - 1, pos - getHeaderViewsCount()));
    }

    private void stopDrag(int to) {
        View v = floatView;
        int from = srcPos;
        floatView = null;
        srcPos = -1;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(View.VISIBLE);
        }
        floatViewManager.onDestroyFloatView(v);
        if (dropListener != null && from >= 0 && to >= 0) {
            dropListener.drop(from, to);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (floatView != null) {
            canvas.save();
            canvas.translate(0, floatTop);
            floatView.draw(canvas);
            canvas.restore();
        }
    }

    /** Makes, moves and discards the floating copy of the dragged row. */
    public interface FloatViewManager {
        View onCreateFloatView(int position);

        default void onDragFloatView(View floatView, Point location, Point touch) {
        }

        void onDestroyFloatView(View floatView);
    }

    /** Told the dragged row's old and new positions (not counting headers). */
    public interface DropListener {
        void drop(int from, int to);
    }
}
