package com.callevex.module

import com.lc.media.components.cloud.LCCloudSource
import com.lc.media.components.dev.source.BaseDevSource
import com.lc.tv.ProgramStartTest
import org.junit.AfterClass
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import playback2.DatePickerListener
import testsupport.openRecordList
import testsupport.playFirst
import testsupport.plugin
import testsupport.texts
import testsupport.until
import java.util.Calendar

/** The day's cloud and SD records of the stand-in's camera, opened from its live screen, play on the play screen (job 11); a day of one record shows it on the list, and its play screen's record tabs each show their own state. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class PlaybackRecordsTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = ProgramStartTest.startServer()
        @AfterClass @JvmStatic fun stopServer() = ProgramStartTest.stopServer()
    }

    @Test
    fun cloudAndSdRecordsPlayFromThePlaybackList() {
        val list = openRecordList()
        val fragment = list.recordFragment!!
        for (cloud in listOf(true, false)) {
            if (!cloud) {
                fragment.localBtn!!.performClick()
                until("the day's SD records") { fragment.records.size == 2 }
                println("== list sd: " + texts(list.window.decorView))
            }
            val compose = plugin(playFirst(list)).getLayoutHolder()
            val player = if (cloud) compose.cloudController.player else compose.devController.player
            until("the record plays (cloud: $cloud)") { player.state == "PLAYING" }
            assertTrue(if (cloud) compose.playSource is LCCloudSource else compose.playSource is BaseDevSource)
        }
        // A day of one cloud record shows it under its hour's header, with no scroll, and no empty-day tip.
        DatePickerListener(fragment).onDatePicked(Calendar.getInstance().apply { set(2026, Calendar.DECEMBER, 14, 12, 0) }.timeInMillis)
        fragment.cloudBtn!!.performClick()
        until("the day's one record on screen") {
            val row = fragment.recordList!!.findViewHolderForAdapterPosition(fragment.headerItems.indexOfFirst { it.entry.type == 1 })?.itemView
            fragment.records.size == 1 && row != null && row.isShown && row.bottom <= fragment.recordList!!.height && !fragment.errorTip!!.isShown
        }
        // Played, its day's cloud tab shows the row alone, the SD tab the no-record text and no row, the cloud tab again the row alone.
        val play = plugin(playFirst(list))
        // Started, the play screen's presenter still reaches it (only its destroy lets go).
        assertSame(play, play.presenter.view?.get())
        val tabs = play.cloudViewHolder!!
        val bar = play.recordVideoPlugin!!.busHolder!!
        fun rowAlone() = bar.recordList.isShown && bar.recordList.childCount == 1 && !bar.errorText.isShown
        until("the cloud tab shows the row alone") { rowAlone() }
        tabs.localRecordTitle!!.performClick()
        val none = list.getString(R.string.play_module_media_play_no_record_here)
        until("the SD tab says it has no recordings, with no row") { bar.errorText.isShown && bar.errorText.text == none && !bar.recordList.isShown }
        tabs.calreRioTitle!!.performClick()
        until("the cloud tab again shows the row alone") { rowAlone() }
    }
}
