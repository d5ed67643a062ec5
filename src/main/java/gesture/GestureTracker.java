/*
 * Touch state for a GestureListener: pointer state, pinch distances and the last scale.
 */
package gesture;

import android.view.MotionEvent;

/**
 * {@link GestureListener} 的内部状态
 * </p>
 */
public class GestureTracker {
    public GestureListener listener;
    public int pointerState;
    public float startDistance, currentDistance;
    public float lastScale;
    /**
     * Distance between pointers 0 and 1, so the event needs two pointers; (0,0) and (3,4) give 5.
     */
    public static float distance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        double y = event.getY(0) - event.getY(1);
        return (float)Math.sqrt(x * x + y * y);
    }
}
