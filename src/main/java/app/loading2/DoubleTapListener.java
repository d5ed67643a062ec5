/*
 * Counts ACTION_DOWN touches: the first records the current time, the second resets both count and
 * time, so the count cycles 1, 2, 0. Every event of any action returns true, so the view consumes
 * all touches.
 */
package app.loading2;

import android.view.MotionEvent;
import android.view.View;

public abstract class DoubleTapListener implements View.OnTouchListener {

    public int tapCount;
    public long lastTapTime;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            tapCount++;
            if (tapCount == 1) {
                lastTapTime = System.currentTimeMillis();
                return true;
            }
            // the second tap only resets the counter
            if (tapCount == 2) {
                tapCount = 0;
                lastTapTime = 0;
            }
        }
        return true;
    }
}
