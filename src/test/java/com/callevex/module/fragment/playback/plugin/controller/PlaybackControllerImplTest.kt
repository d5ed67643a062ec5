/*
 * Builds the play screen's record player by hand: a bare activity, a window frame with an overlay,
 * and the device and cloud player views. It then starts a cloud record through
 * PlaybackControllerImpl and checks which source PlaybackController ends up playing. One test
 * checks the start offset and a speed change. The speed must reach both the source and the cloud
 * presenter. The other test checks that a start point close to the end is pulled back from it.
 */
package com.callevex.module.fragment.playback.plugin.controller

import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.base.ChannelContext
import app.media.DataFlowUsageHandler
import com.lc.media.components.cloud.LCCloudSource
import com.tellaza.pad.cache.MediaConfig
import com.tellaza.pad.entity.RecordInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import player.PlaybackController

/**
 * A day's cloud record plays on the play screen's record player, from the chosen point, and then
 * at another speed (job 11), through PlaybackControllerImpl and PlaybackController as the
 * playback plugin joins them.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackControllerImplTest {

    /**
     * The record starts at this epoch time in millis and lasts 60 s, so the offsets read as whole
     * seconds.
     */
    private val start = 1_700_000_000_000L
    private val end = start + 60_000L

    /**
     * MediaConfig takes positional arguments. The channel wrapper needs one, but no test here
     * reads its fields.
     */
    private fun mediaConfig() = MediaConfig(
        1, listOf(0), listOf(0), listOf(0), "", false, "", "", "", listOf(1, 2, 4),
        "admin", "", false, emptyList(), false, true, false, false, false, 1, null
    )

    /** The play screen's record player: the compose layout's window and overlay, both players' views. */
    private fun players(): Pair<PlaybackController, PlaybackControllerImpl> {
        // setup takes the activity through create, start and resume so the player views attach to
        // a live window.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val window = FrameLayout(activity)
        activity.setContentView(window)
        val compose = PlaybackController(activity)
        compose.windowView = window
        compose.overlayView = FrameLayout(activity).also { window.addView(it) }
        val inflater = LayoutInflater.from(activity)
        compose.devView = compose.devController.createView(inflater, window)
        compose.cloudView = compose.cloudController.createView(inflater, window)
        // The usage handler is an empty lambda, so data-flow usage has no effect in these tests.
        return compose to PlaybackControllerImpl(compose, DataFlowUsageHandler { })
    }

    @Test
    fun cloudRecordPlaysFromTheChosenPointThenAtAnotherSpeed() {
        val (compose, controller) = players()
        val channel = ChannelContext("DEV1", 0, "PID1", mediaConfig(), null, null)
        val record = RecordInfo("DEV1", 0, "1001", start, end, 0L, RecordInfo.RecordEventType.CloudTimeRecord)
        record.type = RecordInfo.RecordType.PublicCloud
        record.cloudUrl = "http://127.0.0.1:1/record/1001.m3u8"

        // The start point is start + 30 000 ms, so the expected offset is 30 000 / 1000 = 30 s
        // into the record.
        controller.onPlaybackStarted(channel, record, start + 30_000L)
        // Idling the main looper runs any work the start posted before the source is read.
        shadowOf(Looper.getMainLooper()).idle()

        val source = compose.playSource
        assertTrue(source is LCCloudSource)
        source as LCCloudSource
        assertEquals(1001L, source.recordId)
        // 30 s into the record
        assertEquals(30, source.offsetTime)
        // The controller keeps the record it was started with.
        assertEquals(record, controller.recordInfo)

        // A single setSpeed call on the wrapper must update both the current source and the cloud
        // presenter.
        compose.setSpeed(2f)
        assertEquals(2f, source.speed)
        assertEquals(2f, compose.cloudController.presenter.speed)
    }

    @Test
    fun aStartInTheLastTwoSecondsStartsTwoSecondsBeforeTheEnd() {
        val (compose, controller) = players()
        val channel = ChannelContext("DEV1", 0, "PID1", mediaConfig(), null, null)
        val record = RecordInfo("DEV1", 0, "1002", start, end, 0L, RecordInfo.RecordEventType.CloudTimeRecord)

        // Starting 500 ms before the end falls inside the last 2 s, so the offset becomes (60 000
        // − 2 000) / 1000 = 58.
        controller.onPlaybackStarted(channel, record, end - 500L)

        // 58 s into a 60 s record, not 59.5
        assertEquals(58, (compose.playSource as LCCloudSource).offsetTime)
    }
}
