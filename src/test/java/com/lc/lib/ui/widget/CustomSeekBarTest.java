package com.lc.lib.ui.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The seek bar whose thumb snaps to one of 11 stops over a drawn track. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomSeekBarTest {
    @Test
    public void theTrackIsDrawnWithTheLayout() {
        Context context = RuntimeEnvironment.getApplication();
        CustomSeekBar bar = new CustomSeekBar(context);
        bar.addView(new View(context), new FrameLayout.LayoutParams(20, 20));
        bar.onFinishInflate(); // as inflating a layout with the thumb inside it does
        FrameLayout parent = new FrameLayout(context);
        parent.addView(bar, new FrameLayout.LayoutParams(200, 20));
        parent.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 200, 20);
        Bitmap screen = Bitmap.createBitmap(200, 20, Bitmap.Config.ARGB_8888);
        parent.draw(new Canvas(screen));
        assertEquals(0xffbbbbbb, screen.getPixel(100, 9));
    }

    @Test
    public void theThumbReleasedAtTheRightEndTakesTheLastStop() {
        Context context = RuntimeEnvironment.getApplication();
        CustomSeekBar bar = new CustomSeekBar(context);
        View thumb = new View(context);
        bar.addView(thumb);
        bar.layout(0, 0, 205, 20); // a track of 185 px between the thumb's centres
        thumb.layout(185, 0, 205, 20); // dragged to the right end
        bar.new DragCallback().onViewReleased(thumb, 0, 0);
        assertEquals(10, bar.position);
    }
}
