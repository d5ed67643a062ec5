/*
 * Draws a vertical wheel of strings whose pixel position is totalScrollY, counted from the row at
 * initPosition. A finger drag changes totalScrollY directly. Releasing without a fling calls
 * settle, which works out the pixel distance to the nearest row and schedules a
 * ScrollToPositionTask every 10 ms on the view's own executor. future holds that one running task,
 * and cancelFuture must run before a new one starts so two tasks never move the wheel together.
 * Row height is lineSpacingMultiplier × maxTextHeight, and it is re-measured when the items or the
 * text size change.
 */
package com.tellaza.pad.playback.ui.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import ui.loopview.fling.FlingGestureListener;
import ui.loopview.fling.ItemSelectListener;
import ui.loopview.fling.ScrollToPositionTask;

/**
 * Wheel of text items (year, month ... pickers). totalScrollY is the scroll offset in pixels from
 * initPosition; the fling and settle tasks of ui.loopview.fling move it and post 1000 (redraw),
 * 2000 (settle on the nearest item) or 3000 (settled: report the selected item) to handler.
 */
public class LoopView extends View {
    /**
     * Bound to the main looper, so messages posted from the executor thread are handled on the UI
     * thread, where invalidate and the listener call must run.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    invalidate();
                    break;
                case 2000:
                    settle();
                    break;
                case 3000:
                    if (listener != null) {
                        listener.onItemSelected(getSelectedItem());
                    }
                    break;
                default:
                    break;
            }
        }
    };
    public final ScheduledExecutorService executor = newIdleTimeoutExecutor();
    /**
     * The scroll task scheduled now, or null; each new task goes through cancelFuture first.
     */
    public ScheduledFuture<?> future;
    /**
     * Grows as the finger moves up, which moves the selection toward later items: at a row height
     * of 80, a value of 160 selects initPosition + 2.
     */
    public int totalScrollY;
    public boolean isLoop = false;
    /**
     * With a tallest text of 40 px, rows are 80 px high.
     */
    public float lineSpacingMultiplier = 2.0f;
    public int maxTextHeight;
    public int initPosition;
    public List<String> items = new ArrayList<>();
    /** Shifts the text down by its descent so it sits in the middle of its row. */
    public boolean textRectify = true;

    private ItemSelectListener listener;
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    /**
     * Odd, so the wheel has a middle row; the default of 9 shows 4 rows on each side of it.
     */
    private int visibleCount = 9;
    private final GestureDetector gestureDetector;
    /**
     * Raw screen Y of the previous touch event, used to take the delta between moves.
     */
    private float lastY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new FlingGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        // Called here so maxTextHeight is non-zero before the first measure; with no items it
        // comes from the font metrics.
        setTextSize(16f);
        outerPaint.setColor(0xFFAFAFAF);
        centerPaint.setColor(0xFF313131);
        dividerPaint.setColor(0xFFD5D5D5);
        setFocusable(true);
    }

    public final void setItems(List<String> items) {
        // Neither totalScrollY nor initPosition is reset, so a shorter list can leave the wheel
        // past its end until setCurrentPosition runs.
        this.items = items;
        measureTextHeight();
        invalidate();
    }

    public final void setCurrentPosition(int position) {
        if (items == null || items.isEmpty() || position < 0 || position >= items.size()) {
            return;
        }
        // Cancelled first so a running task cannot move totalScrollY after the reset below; a
        // value of 0 puts position in the middle row.
        cancelFuture();
        initPosition = position;
        totalScrollY = 0;
        invalidate();
    }

    public final void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    /** Rows shown at once; an even count gets one more so the selected row is in the middle. */
    public final void setItemsVisibleCount(int count) {
        // For example, 4 becomes 5.
        visibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    /** Text size in sp. */
    public final void setTextSize(float size) {
        // sp to px: 16 sp at a scaledDensity of 2.0 gives 32 px.
        float px = size * getResources().getDisplayMetrics().scaledDensity;
        outerPaint.setTextSize(px);
        centerPaint.setTextSize(px);
        measureTextHeight();
        requestLayout();
    }

    public final void setDividerColor(int color) {
        dividerPaint.setColor(color);
    }

    public final void setOuterTextColor(int color) {
        outerPaint.setColor(color);
    }

    public final void setCenterTextColor(int color) {
        centerPaint.setColor(color);
    }

    public final void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            // cancel(true) interrupts the task if it is running; future is cleared only when it
            // was not already cancelled.
            future.cancel(true);
            future = null;
        }
    }

    /** Index of the item in the middle row. */
    public final int getSelectedItem() {
        if (items == null || items.isEmpty()) {
            return 0;
        }
        float itemHeight = itemHeight();
        // Rounds to the nearest row, e.g. 130 / 80 = 1.625 gives 2; the zero check avoids dividing
        // by zero before any text is measured.
        int offset = itemHeight == 0 ? 0 : Math.round(totalScrollY / itemHeight);
        int index = initPosition + offset;
        int size = items.size();
        if (isLoop) {
            // The double modulo wraps negative indices: with size 12, -1 gives ((-1 % 12) + 12) %
            // 12 = 11.
            index = ((index % size) + size) % size;
        } else {
            // Without looping, scrolling past either end still selects the first or last item.
            index = Math.max(0, Math.min(size - 1, index));
        }
        return index;
    }

    private float itemHeight() {
        return lineSpacingMultiplier * maxTextHeight;
    }

    /** Single worker thread that ends while the wheel is idle and is started again on demand. */
    private static ScheduledExecutorService newIdleTimeoutExecutor() {
        // Each LoopView builds its own pool; its one core thread may time out after a second idle
        // and is made again by the next schedule call.
        ScheduledThreadPoolExecutor pool = new ScheduledThreadPoolExecutor(1);
        pool.setKeepAliveTime(1L, TimeUnit.SECONDS);
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    private void measureTextHeight() {
        Rect rect = new Rect();
        int height = 0;
        if (items != null) {
            for (String item : items) {
                centerPaint.getTextBounds(item, 0, item.length(), rect);
                height = Math.max(height, rect.height());
            }
        }
        // Used when there are no items or every item has empty bounds: the font's
        // ascent-to-descent height.
        if (height == 0) {
            Paint.FontMetrics fm = centerPaint.getFontMetrics();
            height = (int) Math.ceil(fm.descent - fm.ascent);
        }
        maxTextHeight = height;
    }

    /** Scrolls so that the nearest item sits exactly in the middle row, then reports it. */
    private void settle() {
        float itemHeight = itemHeight();
        if (itemHeight == 0) {
            return;
        }
        // rest lies strictly between -itemHeight and itemHeight. At a height of 80: 130 leaves 50
        // > 40, so offset 30 goes on to 160; -130 gives offset -30 to -160; 110 leaves 30, so
        // offset -30 goes back to 80.
        int rest = (int) (totalScrollY % itemHeight);
        int offset;
        if (Math.abs(rest) > itemHeight / 2) {
            offset = (int) (rest > 0 ? itemHeight - rest : -itemHeight - rest);
        } else {
            offset = -rest;
        }
        // Without looping, the target is clamped between the first item (-initPosition rows) and
        // the last, e.g. initPosition 2 at 80 px gives min -160.
        if (!isLoop) {
            int min = (int) (-initPosition * itemHeight);
            int max = (int) ((items.size() - 1 - initPosition) * itemHeight);
            int target = Math.max(min, Math.min(max, totalScrollY + offset));
            offset = target - totalScrollY;
        }
        cancelFuture();
        // Runs the task at once and then 10 ms after each run ends, until it is cancelled.
        future = executor.scheduleWithFixedDelay(new ScrollToPositionTask(this, offset), 0L, 10L, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Natural height is visibleCount rows, but any EXACTLY or AT_MOST spec takes the full
        // given size instead.
        int height = (int) (itemHeight() * visibleCount);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.UNSPECIFIED) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items == null || items.isEmpty()) {
            return;
        }
        float itemHeight = itemHeight();
        if (itemHeight == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        // Both values truncate toward zero, so for a negative totalScrollY both are negative and
        // the row positions below stay continuous.
        int steps = (int) (totalScrollY / itemHeight);
        float shift = totalScrollY % itemHeight;
        int half = visibleCount / 2;
        int size = items.size();
        // One extra row is drawn beyond each half so partly scrolled rows at the edges are filled
        // in.
        for (int i = -half - 1; i <= half + 1; i++) {
            int index = initPosition + steps + i;
            if (isLoop) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            String text = items.get(index);
            // At a height of 80 and a shift of 30, row i = 0 is drawn 30 px above the middle.
            float rowCenter = centerY + i * itemHeight - shift;
            boolean center = Math.abs(rowCenter - centerY) < itemHeight / 2;
            Paint paint = center ? centerPaint : outerPaint;
            float textWidth = paint.measureText(text);
            // The baseline sits half the text height below the row center; textRectify then lifts
            // it by half the descent.
            float baseline = rowCenter + maxTextHeight / 2f;
            if (textRectify) {
                baseline -= paint.getFontMetrics().descent / 2f;
            }
            canvas.drawText(text, (getWidth() - textWidth) / 2f, baseline, paint);
        }
        // The two dividers bound the middle row.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector; a true result on the releasing event skips settle
        // below.
        boolean fling = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running scroll so the finger takes over from the current
                // position.
                cancelFuture();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                // Each move's delta is truncated to whole pixels before it is added.
                totalScrollY += (int) dy;
                if (!isLoop) {
                    float itemHeight = itemHeight();
                    int min = (int) (-initPosition * itemHeight);
                    int max = (int) ((items.size() - 1 - initPosition) * itemHeight);
                    totalScrollY = Math.max(min, Math.min(max, totalScrollY));
                }
                invalidate();
                break;
            default:
                // Covers ACTION_UP, ACTION_CANCEL and every other action, so the wheel settles
                // after each of them unless the detector took the event.
                if (!fling) {
                    settle();
                }
                break;
        }
        return true;
    }

    /** D-pad up/down moves the wheel one item. */
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (keyCode == android.view.KeyEvent.KEYCODE_DPAD_UP || keyCode == android.view.KeyEvent.KEYCODE_DPAD_DOWN) {
            int step = keyCode == android.view.KeyEvent.KEYCODE_DPAD_UP ? -1 : 1;
            int target = getSelectedItem() + step;
            // Without looping the key does nothing at either end; the move is one row from the
            // current totalScrollY, not from a settled row.
            if (isLoop || (target >= 0 && target < items.size())) {
                cancelFuture();
                int offset = (int) (step * itemHeight());
                future = executor.scheduleWithFixedDelay(new ScrollToPositionTask(this, offset), 0L, 10L, TimeUnit.MILLISECONDS);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
