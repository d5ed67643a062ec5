package com.lc.lib.ui.widget;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The download progress bar with its sliding shine. */
@RunWith(RobolectricTestRunner.class)
public class FlikerProgressBarTest {
    @Test
    public void aFullProgressBeforeTheFirstMeasureFinishesTheBar() {
        FlikerProgressBar bar = new FlikerProgressBar(RuntimeEnvironment.getApplication());
        bar.setProgress(100);
        assertTrue(bar.finished && bar.stopped);
    }
}
