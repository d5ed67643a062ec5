/*
 * Draws a horizontal track split into ten equal segments and lets the user drag the first child
 * view along it as a thumb. On release the thumb snaps to the nearest of the eleven stops, 0 to
 * 10. Touches go through onInterceptTouchEvent and onTouchEvent into one ViewDragHelper. Its
 * DragCallback captures the thumb only while the bar is enabled, clamps its horizontal moves and,
 * on release, lays the thumb out at the chosen stop and stores that index in position. onDraw
 * reads position to paint the passed part of the track in a second colour, and it needs the child
 * found in onFinishInflate, so the layout must hold at least one child.
 */
package com.lc.lib.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.view.MotionEventCompat;
import androidx.customview.widget.ViewDragHelper;

public class CustomSeekBar extends FrameLayout {

    public static final int defaultPosition = 0;
    public ViewDragHelper dragHelper;
    public View child; //这个就是draggable view
    public float density;
    /**
     * Stop index from 0 to 10; only onViewReleased changes it, and onDraw reads it to size the
     * highlighted part of the track.
     */
    public int position = defaultPosition; //当前位置

    public CustomSeekBar(Context context) {
        super(context);
        init();
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化ViewDragHelper和一些全局变量
     */
    public final void init() {
        //初始化ViewDragHelper,后一个参数为灵敏度
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        // A layout without a background skips onDraw unless told otherwise, and onDraw draws the track.
        setWillNotDraw(false);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // Pixels per dp on this display, e.g. 3.0 on a 3x screen; used as the track's stroke width
        // and to centre the track vertically.
        density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm);
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, dm);
    }

    /**
     * 设置适配器，目前为空实现
     */
    public void setAdapter(Adapter adapter) {

    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint
                .FILTER_BITMAP_FLAG));
        //画总的线
        float startX = child.getWidth() / 2;
        // Half the stroke is subtracted so the line sits on the middle; getHeight() / 2 is integer
        // division, e.g. height 41 and density 3 give 20 - 1.5 = 18.5.
        float startY = getHeight() / 2 - density / 2;
        float stopX = getWidth() - child.getWidth() / 2;
        float stopY = startY;
        // Float segment length: width 520 with a 20 px thumb gives startX 10, stopX 510 and 50 px
        // per segment.
        float averageWidth = (stopX - startX) / 10;
        Paint paint = new Paint();
        paint.setColor(0xffbbbbbb);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(density);
        canvas.drawLine(startX, startY, stopX, stopY, paint);
        //如果当前位置不为0，画当前位置已经走过的线
        if (position > 0 && isEnabled()) {
            paint.setColor(0xffff8600);
            // The highlight ends at the stop for position, e.g. position 3 with 50 px segments
            // runs from 10 to 160.
            canvas.drawLine(startX, startY, startX + averageWidth * position, startY, paint);
        }
        super.onDraw(canvas);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is the thumb; any further children are laid out by FrameLayout but
        // never dragged.
        if (getChildCount() > 0) {
            child = getChildAt(0);//获取draggable view，这里约定用第一个view
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        // On up or cancel the helper drops any drag in progress and the event is not taken, so
        // children still see the end of the gesture.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            dragHelper.cancel();
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        //将触摸事件传给ViewDragHelper，此操作必不可少
        dragHelper.processTouchEvent(e);
        // Returning true claims the whole gesture, so the later move and up events keep reaching
        // processTouchEvent.
        return true;
    }

    public final class DragCallback extends ViewDragHelper.Callback {
        @Override
        public final boolean tryCaptureView(View child, int pointerId) {
            //如果enabled 是 true，就返回true。表示 可以捕获该view。否则false
            if (isEnabled()) {
                // Returning false while disabled means the helper starts no drag and the thumb
                // stays where it is.
                return true;
            }
            return false;
        }

        @Override
        public final int clampViewPositionHorizontal(View child, int left, int dx) {
            final int leftBound = getPaddingLeft();
            final int rightBound = getWidth() - child.getWidth();
            //当view在水平方向移动时，left会随着变化，如果left小于左边界，则left等于左边界，大于右边界，left等于右边界
            final int newLeft = Math.min(Math.max(left, leftBound), rightBound);
            return newLeft;
        }

        /**
         * Marks the thumb selected for the length of the drag; onViewReleased clears the flag
         * again.
         */
        @Override
        public final void onViewCaptured(View capturedChild, int activePointerId) {
            //当某一child被选中时执行这个方法
            super.onViewCaptured(capturedChild, activePointerId);
            //设置child为选中状态
            capturedChild.setSelected(true);
        }

        @Override
        public final void onViewReleased(View releasedChild, float xvel, float yvel) {
            //当手指抬起时执行这个方法
            super.onViewReleased(releasedChild, xvel, yvel);
            //设置为未选中状态
            releasedChild.setSelected(false);
            //停留在某点上，getLeft+getWidth/2才是绘制的left的起始点
            //当滑动停止后，判断离我们停止的那点位置，将子view的位置复位。
            int startLeft = releasedChild.getLeft();
            // Snapping works on the thumb's centre, not its left edge.
            int leftTag = startLeft + releasedChild.getWidth() / 2;
            int defaultStartX = releasedChild.getWidth() / 2;
            // These match startX and stopX in onDraw, but the segment length below uses integer
            // division, so for uneven widths the snap stops can drift from the drawn ones by up to
            // a pixel per segment.
            int defaultStopX = getWidth() - releasedChild.getWidth() / 2;
            //分成10份
            int averageWidth = (defaultStopX - defaultStartX) / 10;
            //一开始复位的话就是回到开始位置
            int finnalLeft = 0;//离左边的距离就是0
            // Only the horizontal position changes; top and bottom are kept.
            int finnalTop = releasedChild.getTop();
            // Starting from the current index keeps position unchanged when no stop is found.
            int tempPosition = position;
            boolean hasFound = false;
            // Take the first segment whose right end is at or past the centre, else the last one
            // (the track's remainder past the last computed stop), then snap to the nearer end. A
            // tie goes to the left stop.
            for (int i = 0, curX = defaultStartX; i < 10; i++, curX += averageWidth) {
                //如果滑动的距离大于等于左边距离，则tag等于当前位置
                if (leftTag >= defaultStartX) {
                    //如果滑动的距离小于等于右边距离，则tag等于下一个位置，然后做判断应该复位到上一个位置还是下一个位置
                    if (leftTag <= curX + averageWidth || i == 9) {
                        //tag与当前位置的距离小于tag与下一个位置之间的距离，则复位到当前位置
                        if (Math.abs(leftTag - curX) <= Math.abs(leftTag - (curX + averageWidth))) {
                            // The left stop wins ties: with 50 px segments from 10, a centre at
                            // 130 is 20 from stop 2 at 110 and 30 from 160, so a 20 px thumb gets
                            // left 110 - 10 = 100 and index 2.
                            finnalLeft = curX - releasedChild.getWidth() / 2;
                            tempPosition = i;
                            hasFound = true;
                            break;
                        } else {
                            //tag距离下一个位置更近，复位到下一个位置
                            finnalLeft = curX + averageWidth - releasedChild.getWidth() / 2;
                            // A centre at 137 lies in the segment 110..160 and is 23 from 160 but
                            // 27 from 110, so the thumb snaps to index 3 with left 150.
                            tempPosition = i + 1;
                            hasFound = true;
                            break;
                        }
                    }
                }
            }
            // Reached when the centre is left of the first stop. The child then stays exactly where
            // it was released.
            if (!hasFound) {
                //如果没找到，说明滑出了起点(dragHelper这种机制问题),则停留在当前位置
                //求出左边的坐标位置
                finnalLeft = startLeft;
            }
            //复位到此位置
            releasedChild.layout(finnalLeft, finnalTop, finnalLeft + releasedChild.getWidth(), releasedChild.getBottom());
            // Stored only after the layout; the redraw that follows repaints the highlight up to
            // the new stop.
            position = tempPosition;
            //需要刷新
            postInvalidate();
        }
    }

    public static abstract class Adapter {
        public Adapter() {

        }
    }
}
