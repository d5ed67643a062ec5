/*
 * Covers the playback time bar and the swipe rows. TimeTexts records what a RecordProgressBar
 * listener receives. Tests set a PlaybackVerticalProgressBar's start and end, feed setCurrentTime,
 * and check the inner bar's progress and the formatted texts. playingAt90 lays the bar out at one
 * pixel a second, so touch can send MotionEvents at the x of a given second for tap and drag
 * seeks. row builds SwipeLayouts wired to a SwipeItemMangerImpl, and the last test checks that
 * only one row stays open at a time.
 */
package com.tellaza.pad.playback.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.callevex.module.download.swipe.SwipeItemMangerImpl;
import com.tellaza.pad.playback.ui.swipe.SwipeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import playback.listeners.ProgressEvent;

/** Record playback's time bar and the swipe rows of the message and download lists. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackToolbarTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** What the tool bar's listener is told, as the playback screens show it. */
    private static final class TimeTexts implements RecordProgressBar.ProgressListener {
        String time;
        String end;
        /**
         * -1 means no seek has been reported.
         */
        int seekTo = -1;

        @Override
        public void onTimeTextChanged(ProgressEvent progressBar, String timeText, boolean fromUser) {
            time = timeText;
        }

        @Override
        public void onEndTimeChanged(ProgressEvent progressBar, String timeText) {
            end = timeText;
        }

        @Override
        public void onTrackingStart(ProgressEvent progressBar) {
        }

        @Override
        public void onTrackingStop(ProgressEvent progressBar, int newPosition) {
            seekTo = newPosition;
        }

        @Override
        public void onProgressChanged2(ProgressEvent progressBar, int newPosition, boolean fromUser) {
        }
    }

    @Test
    public void aRecordsPlayTimeMovesTheBarInSecondsFromItsStart() {
        PlaybackVerticalProgressBar bar = new PlaybackVerticalProgressBar(context);
        TimeTexts texts = new TimeTexts();
        bar.setMProgressBarListener(texts);
        long start = 1_765_872_000_000L;
        bar.setAbsoluteStartTime(start);
        bar.setAbsoluteEndTime(start + 30 * 60_000L);
        // 30 minutes in milliseconds gives a maximum of 1800, counted in seconds.
        assertEquals(1800, bar.recordProgressBar.getMax());

        // the player reports wall-clock seconds
        bar.setCurrentTime(start / 1000 + 90);

        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        assertEquals(90, bar.recordProgressBar.getProgress());
        // The expected text formats the same instant in the default zone, so the check holds in
        // any time zone.
        assertEquals(format.format(new Date(start + 90_000L)), texts.time);
        assertEquals(format.format(new Date(start + 30 * 60_000L)), texts.end);
    }

    @Test
    public void aLocalFileWithoutClockTimesCountsFromZero() {
        PlaybackVerticalProgressBar bar = new PlaybackVerticalProgressBar(context);
        TimeTexts texts = new TimeTexts();
        bar.setMProgressBarListener(texts);
        bar.setRelativeStartTime(0L);
        bar.setRelativeEndTime(120);

        // without clock times the player's position is a fraction of 100000 of the file
        bar.setCurrentTime(50_000L);

        // 50000 of 100000 is half of the 120 s end, giving 60 s, shown as "00:01:00"; the end
        // shows as "00:02:00".
        assertEquals(60, bar.recordProgressBar.getProgress());
        assertEquals("00:01:00", texts.time);
        assertEquals("00:02:00", texts.end);
    }

    /** A bar 1800 s long (one pixel a second) that the player has moved to 90 s. */
    private RecordProgressBar playingAt90(TimeTexts texts) {
        PlaybackVerticalProgressBar bar = new PlaybackVerticalProgressBar(context);
        bar.setMProgressBarListener(texts);
        long start = 1_765_872_000_000L;
        bar.setAbsoluteStartTime(start);
        bar.setAbsoluteEndTime(start + 30 * 60_000L);
        RecordProgressBar seek = bar.recordProgressBar;
        // The content width between the paddings is 1800 px for the 1800 s maximum, so x equals
        // paddingLeft plus the second.
        seek.layout(0, 0, seek.getPaddingLeft() + 1800 + seek.getPaddingRight(), 40);
        bar.setCurrentTime(start / 1000 + 90);
        return seek;
    }

    private static void touch(RecordProgressBar seek, int action, int second) {
        long now = SystemClock.uptimeMillis();
        // Down and event times are equal, y = 20 is mid-height of the 40 px bar, and the meta
        // state is 0.
        seek.dispatchTouchEvent(MotionEvent.obtain(now, now, action, seek.getPaddingLeft() + second, 20, 0));
    }

    @Test
    public void tappingTheThumbWhereItIsSeeksToWhereItIs() {
        TimeTexts texts = new TimeTexts();
        RecordProgressBar seek = playingAt90(texts);

        touch(seek, MotionEvent.ACTION_DOWN, 90);
        touch(seek, MotionEvent.ACTION_UP, 90);

        // A tap with no movement must seek to the thumb's own position, 90.
        assertEquals(90, texts.seekTo);
    }

    @Test
    public void aDraggedThumbIsNotPulledBackByThePlayersPositionBeforeTheSeek() {
        TimeTexts texts = new TimeTexts();
        RecordProgressBar seek = playingAt90(texts);

        touch(seek, MotionEvent.ACTION_DOWN, 90);
        // The thumb is dragged one second per move, from 91 to 120.
        for (int second = 91; second <= 120; second++) {
            touch(seek, MotionEvent.ACTION_MOVE, second);
        }
        touch(seek, MotionEvent.ACTION_UP, 120);
        assertEquals(120, texts.seekTo);

        // the player reports where it still was before it seeks
        seek.setCurrentTime(1_765_872_000L + 95);
        // A late report of 95 s arrives after the drag ended at 120, and the progress must stay at
        // 120.
        assertEquals(120, seek.getProgress());
    }

    private SwipeLayout row(SwipeItemMangerImpl manager, int position) {
        SwipeLayout layout = new SwipeLayout(context);
        // The 100 px first child is what opening reveals, as the -100 translation of the second
        // child shows below.
        layout.addView(new View(context), new FrameLayout.LayoutParams(100, 50));
        layout.addView(new View(context), new FrameLayout.LayoutParams(400, 50));
        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 400, 50);
        // wired as the download list wires each row
        layout.swipeListeners.add(manager.new SwipeMemory(position));
        // Registering the layout in shownLayouts lets the manager reach it when another row opens.
        manager.shownLayouts.add(layout);
        return layout;
    }

    @Test
    public void inASingleModeListOpeningARowClosesTheOpenOne() {
        SwipeItemMangerImpl manager = new SwipeItemMangerImpl();
        SwipeLayout first = row(manager, 0);
        SwipeLayout second = row(manager, 1);

        first.open(false, true);
        assertEquals(0, manager.openPosition);
        // The 400 px second child moves left by 100, the width of the first child.
        assertEquals(-100f, first.getChildAt(1).getTranslationX(), 0f);

        second.open(false, true);
        assertFalse(first.isOpened());
        assertTrue(second.isOpened());
        assertEquals(1, manager.openPosition);

        second.close(false, true);
        // -1 means no row is open.
        assertEquals(-1, manager.openPosition);
    }
}
