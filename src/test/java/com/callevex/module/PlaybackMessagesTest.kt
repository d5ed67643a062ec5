/*
 * Drives the play screen's message tab from end to end, using the test server that is started once
 * for the class. The test opens the record list and plays its first entry. The message tab then
 * shows the day's two alarm messages, plays the clip behind the second one and deletes the first
 * on the server. Each step waits on a labelled until condition, because loading and playback
 * finish later than the clicks that start them.
 */
package com.callevex.module

import androidx.recyclerview.widget.RecyclerView
import android.graphics.Rect
import android.view.View
import com.lc.media.components.cloud.LCCloudSource
import com.lc.tv.ProgramStartTest
import com.tellaza.pad.playback.ui.swipe.SwipeLayout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.openRecordList
import testsupport.playFirst
import testsupport.plugin
import testsupport.until

/** The play screen's message tab lists the channel's alarm messages of the day on screen, plays one's clip, deletes one on the server (job 12). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class PlaybackMessagesTest {
    companion object {
        /**
         * One server is shared by every test in the class and is stopped after the last test.
         */
        @BeforeClass @JvmStatic fun startServer() = ProgramStartTest.startServer()
        @AfterClass @JvmStatic fun stopServer() = ProgramStartTest.stopServer()
    }

    @Test
    fun messageTabListsPlaysAndDeletesTheChannelsMessages() {
        val plugin = plugin(playFirst(openRecordList()))
        val tabs = plugin.cloudViewHolder!!
        tabs.messageTitle!!.performClick()
        val adapter = plugin.messageAdapter
        until("the day's messages") { adapter.messages.size == 2 }
        val rows = tabs.views["PLAYBACK_MESSAGE_TYPE"] as RecyclerView
        // The test checks visibility as well as the child count, so rows that are laid out but off
        // screen would not pass.
        until("the day's rows are on screen") { rows.childCount == 2 && (0..1).all { rows.getChildAt(it).getGlobalVisibleRect(Rect()) } }
        fun row(i: Int) = rows.getChildAt(i)
        row(1).findViewById<View>(R.id.message_layout).performClick()
        val compose = plugin.getLayoutHolder()
        until("the message's clip plays") {
            (compose.playSource as? LCCloudSource)?.recordId == 1002L && compose.cloudController.player.state == "PLAYING"
        }
        // Tapping the swipe layout's first child deletes the first message without a swipe, as the
        // next wait expects.
        row(0).findViewById<SwipeLayout>(R.id.swipe_layout).getChildAt(0).performClick()
        until("the message is deleted") { adapter.messages.size == 1 }
        // Switching to the other tab and back makes the message tab load again, so the final list
        // shows what the server still holds.
        tabs.calreRioTitle!!.performClick()
        tabs.messageTitle!!.performClick()
        until("the server lists the rest") { adapter.messages.size == 1 && adapter.messages[0].id == 5002L }
    }
}
