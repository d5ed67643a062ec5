package com.callevex.module

import com.lc.media.components.cloud.LCCloudSource
import com.lc.media.components.dev.source.BaseDevSource
import com.lc.tv.ProgramStartTest
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.openRecordList
import testsupport.playFirst
import testsupport.plugin
import testsupport.texts
import testsupport.until

/** The day's cloud and SD records of the stand-in's camera, opened from its live screen, play on the play screen (job 11). */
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
    }
}
