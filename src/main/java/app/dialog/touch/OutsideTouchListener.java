/*
 * Forwards touches that land outside a dialog's content area to the dialog itself. The constructor
 * records the content's offset and the platform's window touch slop. onTouch rebuilds the content
 * rectangle on each event and lets touches inside it pass unconsumed. For touches outside it,
 * onTouch hands a rewritten copy to Dialog.onTouchEvent so the dialog can react as to a tap beyond
 * its window.
 */
package app.dialog.touch;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * Touch listener implementation which is responsible for receiving touch events outside
 * the dialog window.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class OutsideTouchListener implements View.OnTouchListener {

    @NonNull
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    public OutsideTouchListener(@NonNull Dialog dialog, @NonNull Rect viewPosition) {
        this.dialog = dialog;
        left = viewPosition.left;
        top = viewPosition.top;
        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(@NonNull View view, @NonNull MotionEvent event) {
        View content = view.findViewById(android.R.id.content);
        // The frame is the content's bounds shifted by the stored offset. For example, content
        // left 0, width 300 and left 100 give x from 100 to 400, so a touch at x 50 falls outside.
        final int leftEdge = content.getLeft() + left;
        final int rightEdge = leftEdge + content.getWidth();
        final int topEdge = content.getTop() + top;
        final int bottomEdge = topEdge + content.getHeight();

        RectF frame = new RectF(leftEdge, topEdge, rightEdge, bottomEdge);
        if (frame.contains(event.getX(), event.getY())) {
            return false;
        }

        // A copy is changed so the caller's event keeps its original action and location.
        MotionEvent cpy = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            cpy.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        // Only if pre-Pie, turn the event into a down event placed one pixel beyond the touch slop
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            cpy.setAction(MotionEvent.ACTION_DOWN);
            cpy.setLocation(-touchSlop - 1, -touchSlop - 1);
        }

        view.performClick();

        return dialog.onTouchEvent(cpy);
    }
}
