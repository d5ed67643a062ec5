/*
 * Answers scroll-edge questions for a view hierarchy at a touch point. Each query first checks the
 * view itself with canScrollVertically. When that is not decisive and the view is a ViewGroup with
 * an event, it finds the visible child under the touch, shifts a copy of the event into that
 * child's coordinates, and recurses. Only the first child hit decides the answer.
 */
package app.scroll;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/** Static utility for touch-routing scroll-helper state queries. */
public final class ScrollTouchHelper {

    /**
     * Returns true if touch at (x,y) lands within the visible bounds of {@code child}.
     * Writes the coordinate delta into {@code outOffset}.
     */
    public static boolean isTouchInChild(ViewGroup parent, View child, float x, float y, PointF outOffset) {
        // Hidden or gone children never count as hit, so the recursion skips them.
        if (child.getVisibility() != View.VISIBLE) return false;
        float[] pt = new float[]{x, y};
        // Converts parent coordinates to child-local ones. For example, x=50 with scrollX 0 and
        // left 30 gives 20, which is inside a 40-wide child; outOffset then holds -30, the shift
        // applied to the event.
        pt[0] += parent.getScrollX() - child.getLeft();
        pt[1] += parent.getScrollY() - child.getTop();
        float w = (float) child.getWidth();
        float h = (float) child.getHeight();
        boolean inside = pt[0] >= 0.0F && pt[1] >= 0.0F && pt[0] < 0.0F + w && pt[1] < 0.0F + h;
        if (inside) outOffset.set(pt[0] - x, pt[1] - y);
        return inside;
    }

    /** Returns true if view scrolled to the bottom (handles full-tree dispatch). */
    public static boolean isAtBottom(View view, MotionEvent ev) {
        // Returns true at once only for a visible view that cannot scroll further down but can
        // scroll up. A view that cannot scroll at all falls through to its children.
        if (view.canScrollVertically(1) || !view.canScrollVertically(-1) || view.getVisibility() != View.VISIBLE) {
            if (!(view instanceof ViewGroup) || ev == null) return false;

            ViewGroup parent = (ViewGroup) view;
            int childCount = parent.getChildCount();
            PointF tmp = new PointF();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                if (isTouchInChild(parent, child, ev.getX(), ev.getY(), tmp)) {
                    // The event is copied so that shifting it for the child leaves the caller's
                    // event untouched. The copy is recycled once the recursive answer is known.
                    MotionEvent mapped = MotionEvent.obtain(ev);
                    mapped.offsetLocation(tmp.x, tmp.y);
                    boolean result = isAtBottom(child, mapped);
                    mapped.recycle();
                    return result;
                }
            }
            return false;
        }
        return true;
    }

    /** Returns true if view scrolled to the top (handles full-tree dispatch). */
    public static boolean isAtTop(View view, MotionEvent ev) {
        if (!view.canScrollVertically(-1) || view.getVisibility() != View.VISIBLE) {
            // Here the fallbacks return true: a leaf view, a missing event or a touch over no
            // child counts as being at the top.
            if (!(view instanceof ViewGroup) || ev == null) return true;

            ViewGroup parent = (ViewGroup) view;
            int childCount = parent.getChildCount();
            PointF tmp = new PointF();
            // Children are tried from the last index down, so the child drawn on top wins when
            // several overlap the touch.
            for (int i = childCount; i > 0; i--) {
                View child = parent.getChildAt(i - 1);
                if (isTouchInChild(parent, child, ev.getX(), ev.getY(), tmp)) {
                    MotionEvent mapped = MotionEvent.obtain(ev);
                    mapped.offsetLocation(tmp.x, tmp.y);
                    boolean result = isAtTop(child, mapped);
                    mapped.recycle();
                    return result;
                }
            }
            return true;
        }
        return false;
    }

    /** Returns true if the view tree can scroll further downward. */
    public static boolean canScrollDownInTree(View view, MotionEvent ev) {
        // A visible view that can scroll down answers true at once. Otherwise the touched child's
        // subtree decides, and no hit gives false.
        if (!view.canScrollVertically(1) || view.getVisibility() != View.VISIBLE) {
            if (!(view instanceof ViewGroup) || ev == null) return false;

            ViewGroup parent = (ViewGroup) view;
            int childCount = parent.getChildCount();
            PointF tmp = new PointF();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                if (isTouchInChild(parent, child, ev.getX(), ev.getY(), tmp)) {
                    MotionEvent mapped = MotionEvent.obtain(ev);
                    mapped.offsetLocation(tmp.x, tmp.y);
                    boolean result = canScrollDownInTree(child, mapped);
                    mapped.recycle();
                    return result;
                }
            }
            return false;
        }
        return true;
    }
}
