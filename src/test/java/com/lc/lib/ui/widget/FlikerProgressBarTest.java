/*
 * Exercises FlikerProgressBar's finish flags, its shine thread and its buffer bitmap through
 * fields the test can read directly. The shine thread follows the window: the test keeps the
 * thread present after the first measure and expects it to end once the bar is detached. After
 * reattaching it expects a live thread in the field. The last test checks that a zero-height first
 * measure does not fix the buffer size.
 */
package com.lc.lib.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The download progress bar with its sliding shine. */
@RunWith(RobolectricTestRunner.class)
public class FlikerProgressBarTest {
    @Test
    public void aFullProgressBeforeTheFirstMeasureFinishesTheBar() {
        FlikerProgressBar bar = new FlikerProgressBar(RuntimeEnvironment.getApplication());
        // A progress of 100 with no measure yet must already set both flags, so finishing does not
        // depend on the bar having a size.
        bar.setProgress(100);
        assertTrue(bar.finished && bar.stopped);
    }

    @Test
    public void theShineEndsWhenTheBarLeavesItsWindowAndRunsAgainWhenItComesBack() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        FlikerProgressBar bar = new FlikerProgressBar(activity);
        root.addView(bar, new FrameLayout.LayoutParams(200, 40));
        bar.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        // Holds on to this thread because bar.thread is read again after reattaching, when it may
        // be a different object.
        Thread shine = bar.thread;
        root.removeView(bar);
        // Waits at most two seconds; join returns either way, so the isAlive check that follows
        // decides the outcome.
        shine.join(2000);
        assertFalse(shine.isAlive());
        root.addView(bar);
        assertTrue(bar.thread.isAlive());
        // Detaches again so the reattached thread ends before the test does.
        root.removeView(bar);
    }

    @Test
    public void aFirstMeasureOfHeightZeroLeavesTheBarToTheNextMeasure() {
        FlikerProgressBar bar = new FlikerProgressBar(RuntimeEnvironment.getApplication());
        // An UNSPECIFIED height spec of 0 with a layout of height 0 gives a bar with no height to
        // draw into, followed by a draw at that size.
        bar.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        bar.layout(0, 0, 200, 0);
        bar.draw(new Canvas(Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888)));
        // The second measure supplies height 40; the buffer ends up 39 px high, one less than that
        // height, which shows sizing happened on this measure.
        bar.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        bar.setStop(true);
        assertEquals(39, bar.bufferBitmap.getHeight());
    }
}
