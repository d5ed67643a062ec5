// Part of the DragSortListView stand-in: watches the list's touches and, when a finger goes down on
// a row's drag handle (the view with dragHandleId), starts dragging that row; the dragged row floats
// as a bitmap copy on floatBgColor.
package dragsort;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.mobeta.android.dslv.DragSortListView;
import com.mobeta.android.dslv.SimpleFloatViewManager;

public class DragSortController extends SimpleFloatViewManager implements View.OnTouchListener {
    private final DragSortListView listView;
    private int dragHandleId;
    private final int dragInitMode;
    private final int removeMode;
    private final int clickRemoveId;
    private final int flingHandleId;

    public DragSortController(DragSortListView listView, int dragHandleId, int dragInitMode, int removeMode,
                              int clickRemoveId, int flingHandleId) {
        this.listView = listView;
        this.dragSortListView = listView;
        this.floatBgColor = 0xff000000;
        this.dragHandleId = dragHandleId;
        this.dragInitMode = dragInitMode;
        this.removeMode = removeMode;
        this.clickRemoveId = clickRemoveId;
        this.flingHandleId = flingHandleId;
    }

    public int getDragHandleId() {
        return dragHandleId;
    }

    public void setDragHandleId(int id) {
        dragHandleId = id;
    }

    public int getFloatBgColor() {
        return floatBgColor;
    }

    public void setFloatBgColor(int color) {
        floatBgColor = color;
    }

    /**
     * Drags start on ACTION_DOWN over the handle whatever dragInitMode is, and removeMode,
     * clickRemoveId and flingHandleId are never read; the library's controller starts on down only
     * in its on-down mode, otherwise on long press or move, and removes rows by fling or click.
     */
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (ev.getActionMasked() != MotionEvent.ACTION_DOWN || listView.isDragging()) {
            return false;
        }
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        int touchPos = listView.pointToPosition(x, y);
        if (touchPos == AdapterView.INVALID_POSITION || touchPos < listView.getHeaderViewsCount()) {
            return false;
        }
        View row = listView.getChildAt(touchPos - listView.getFirstVisiblePosition());
        View handle = dragHandleId == 0 ? row : row.findViewById(dragHandleId);
        if (handle == null) {
            return false;
        }
        Rect hit = new Rect();
        handle.getHitRect(hit);
        if (handle != row) {
            hit.offset(row.getLeft(), row.getTop());
        } else {
            hit.set(row.getLeft(), row.getTop(), row.getRight(), row.getBottom());
        }
        if (!hit.contains(x, y)) {
            return false;
        }
        return listView.startDrag(touchPos - listView.getHeaderViewsCount(), 0, 0, y - row.getTop());
    }
}
