package com.tellaza.pad.mine.fragment

import android.graphics.Rect
import app.util.LocalFileManager
import com.callevex.module.LCMediaLocalFilePlayBackActivity
import com.callevex.module.fragment.LCMediaLocalFilePlayBackFragment
import com.callevex.module.R
import kotlinx.serialization.AppServices
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.onScreen
import java.io.File

/** Two recordings are listed; one plays in the local player (LCMediaLocalFilePlayBackActivity, LCLocalSource), whose play button pauses and resumes it; its buttons lie apart on the screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class MyVideosTest : MyFilesPage() {
    @Test
    fun aRecordingIsListedAndPlaysInTheLocalPlayer() {
        val dir = LocalFileManager.getVideoDirectory(AppServices.requireAccountProvider().getUserId())
        for (name in listOf("20261215080000000_CAM0000001_L_30_L12", "20261215090000000_CAM0000001_L_45_L12")) {
            picture("$dir$name.jpg")
            File("$dir$name.mp4").writeBytes(byteArrayOf(0, 0, 0, 24, 'f'.code.toByte(), 't'.code.toByte(), 'y'.code.toByte(), 'p'.code.toByte()))
        }
        val (_, grid) = openTab(1)
        assertEquals(2, grid.adapter.count)

        click(grid, 0)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LCMediaLocalFilePlayBackActivity::class.java.name, intent.component!!.className)
        val player = Robolectric.buildActivity(LCMediaLocalFilePlayBackActivity::class.java, intent).setup().get()
        idle()
        val fragment = player.playbackFragment as LCMediaLocalFilePlayBackFragment
        val play = fragment.requireView().findViewById<android.view.View>(com.callevex.module.R.id.iv_play)
        play.performClick()
        idle()
        assertEquals(intent.getStringExtra("file_path"), fragment.presenter2.localSource!!.filePath)
        assertEquals("PLAYING", fragment.presenter2.player.state)
        assertTrue(play.isSelected)
        // The play button pauses the video (unselected) and resumes it (selected again).
        play.performClick()
        idle()
        assertTrue(fragment.presenter2.player.state == "PAUSE" && !play.isSelected)
        play.performClick()
        idle()
        assertTrue(fragment.presenter2.player.state == "PLAYING" && play.isSelected)
        // The title row's back, rename and delete buttons and the play button lie apart on the screen, each with its art.
        val buttons = listOf(R.id.iv_preview_back, R.id.title_edit, R.id.title_delete, R.id.iv_play).map { onScreen(fragment.requireView().findViewById(it)) }
        for (a in buttons) for (b in buttons) assertTrue("$a, $b", a === b || !Rect.intersects(a, b))
    }
}
