/*
 * Drives a GDFlexibleLayout holding a list with made-up touch events and checks that it only
 * overscrolls. A drag down must raise the spinner offset. After release and a second of
 * main-looper time, the offset is back at zero, the state is None and the refresh listener was
 * never called.
 */
package com.lc.lib.ui.smartrefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.lc.lib.ui.smartrefresh.refreshlayout.GDFlexibleLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The flexible layout only bounces: pulled far down it springs back without refreshing. */
@RunWith(RobolectricTestRunner.class)
public class FlexibleLayoutTest {

    /**
     * Builds a single-pointer event at x 100 whose down time and event time are the same, so
     * callers only choose the action and the y position.
     */
    private static MotionEvent event(int action, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 100f, y, 0);
    }

    @Test
    public void pullingDownBouncesBackAndNeverRefreshes() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GDFlexibleLayout layout = new GDFlexibleLayout(activity);
        layout.addView(new ListView(activity));
        activity.setContentView(layout);
        // Runs the main-looper tasks queued by setting the content view, so the layout is in place
        // before any touch is sent.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        boolean[] refreshed = {false};
        layout.setOnRefreshListener(l -> refreshed[0] = true);

        // A false result shows the layout declines to start a refresh on its own, before any
        // touch.
        assertFalse(layout.autoRefresh());
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10f));
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 200f));
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 700f));
        // A drag from y 10 to 700 must move the spinner, or the later return to zero would prove
        // nothing.
        assertTrue(layout.mSpinner > 0);
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 700f));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        assertEquals(0, layout.mSpinner);
        assertEquals(RefreshState.None, layout.getState());
        assertFalse(refreshed[0]);
    }
}
