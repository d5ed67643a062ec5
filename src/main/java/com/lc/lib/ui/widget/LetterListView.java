/*
 * Draws a vertical column of 28 labels (an empty label, A to Z, then #), each horizontally centred
 * in its own row, and paints the row at selectedIndex in a second colour with fake bold. Touch
 * handling claims every event, clears the highlight when the finger lifts, and redraws after each
 * event.
 */
package com.lc.lib.ui.widget;

import com.lc.lib.ui.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import app.loading.ViewUtils;

public class LetterListView extends View {

    /**
     * Rows are drawn in array order, so index 0 (the empty label) occupies the top row and draws
     * nothing.
     */
    public final String[] letters = {
            "", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
            "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public int rowHeight;
    /**
     * -1 matches no loop index, so no row is highlighted.
     */
    public int selectedIndex = -1;
    public final Paint paint = new Paint();

    public LetterListView(@NonNull Context context) {
        super(context);
    }

    public LetterListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LetterListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
    }

    @SuppressLint("DrawAllocation")
    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer maths gives about height/27.5, so the last baseline (27 * rowHeight) stays
        // inside the view. For example, a height of 550 gives 1100/55 = 20, and '#' lands at 540.
        rowHeight = height * 2 / (letters.length * 2 - 1);
        for (int i = 0; i < letters.length; i++) {
            // One shared Paint serves every row. The reset at the end of the loop stops fake bold
            // from a highlighted row carrying into later rows.
            Paint first = paint;
            first.setColor(ViewUtils.resolveColor(R.color.color7));

            first.setTextSize(getContext().getResources().getDimension(R.dimen.font28));
            first.setAntiAlias(true);

            if (i == selectedIndex) {
                first.setColor(ViewUtils.resolveColor(R.color.color2));
                first.setFakeBoldText(true);
            }

            float X = (width / 2) - (first.measureText(letters[i]) / 2);
            // Y is the text baseline, so the empty row 0 sits at the very top edge.
            float Y = rowHeight * i;
            canvas.drawText(letters[i], X, Y, first);
            first.reset();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float Y = event.getY();
        final int listHeight = getHeight();
        final int length = letters.length;
        // Only lifting the finger changes state: the highlighted letter is cleared
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                selectedIndex = -1;
                break;
        }
        // Redraws after every event so a cleared selectedIndex shows at once.
        invalidate();
        // Returning true claims the gesture, so this view keeps receiving the following events,
        // including ACTION_UP.
        return true;
    }

    public interface OnTouchingLetterChangedListener {

    }
}
