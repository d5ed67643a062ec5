package gesture;

import android.view.MotionEvent;

/**
 * 手势监听器，接口定义
 * <p>
 */
public interface GestureListener {
    /**
     * 单击
     * @return True to consume event
     */
    boolean onSingleTap();

    /**
     * Boolean callbacks here return true to consume the event; void ones, like this, leave that
     * choice to the caller.
     */
    void onPan(float relativeStartX, float relativeStartY);

    /**
     * Only a scale factor is passed, with no declared range, so implementations must accept
     * whatever value arrives.
     */
    void onScale(float scale);

    /**
     * 滚动
     * @param dx dx
     * @param dy dy
     */
    boolean onScroll(float dx, float dy);
    /**
     * @return True to consume event
     */
    boolean onFling(long vx, long vy, boolean flingVertical);
    /**
     * @param pointerCount Pointer count
     */
    void onPointerChanged(int pointerCount);
    /**
     * @param pointerIndex Pointer index
     * @return True to consume event
     */
    boolean onPointerDown(int pointerIndex);
    /**
     * @param pointerIndex Pointer index
     * @return True to consume event
     */
     boolean onPointerUp(int pointerIndex);
    /**
     * @return True to consume event
     */
    boolean onCancel();
    /**
     * onTouchEvent
     * @param event MotionEvent
     */
    void onTouchEvent(MotionEvent event);
    /**
     * 长按开始
     */
    void onLongPressStart();
    /**
     * 长按结束
     */
    void onLongPressEnd();
    /**
     * on custom gesture
     */
    void onCustomGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, int gesture);
    /**
     * 手势结束
     */
    void onGestureEnd();
    /**
     * 重置
     */
    void onReset();
}
