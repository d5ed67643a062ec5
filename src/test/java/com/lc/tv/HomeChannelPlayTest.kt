package com.lc.tv

import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import app.playback.actions.LivePreviewHelper
import app.ui.handlers.VerticalDefinitionDialog
import app.util.LocalFileManager
import com.lc.lib.ui.widget.CustomColorLottieView
import com.callevex.module.LCMediaPlayActivity
import com.callevex.module.fragment.LCMediaLivePreviewFragment
import com.lc.lib.entity.HomeChannelInfo
import com.lc.pad.R
import com.lorreno.common.play.MediaPlayWindow
import com.lorreno.common.play.PlayerManager
import com.tellaza.pad.home.TvHomeFragment
import com.tellaza.pad.ui.DefinitionDialog
import kotlinx.serialization.AppServices
import livepreview.LivePreviewController
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import testsupport.nextStarted
import testsupport.startLoggedIn
import testsupport.storageReady
import testsupport.texts
import testsupport.until
import testsupport.waitFor
import java.io.File
import java.time.Duration

/**
 * Live video (job 9) from the start: logged in, the home tab's card of an online channel shows the loading
 * view and opens LCMediaPlayActivity, whose live video plays the stand-in's address for that device and
 * channel; the offline camera's card and live screen say it is offline; a recording shows its label with a
 * running timer and the record button selected, and its stop hides them and leaves one video and its cover;
 * the window's stop shows the cover with the play button unselected.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class HomeChannelPlayTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = ProgramStartTest.startServer()
        @AfterClass @JvmStatic fun stopServer() = ProgramStartTest.stopServer()
    }

    @Test
    fun anOnlineChannelsCardOpensItsLiveVideoPlaying() {
        val main = startLoggedIn()
        val home = main.supportFragmentManager.findFragmentById(R.id.main_content) as TvHomeFragment
        fun card(deviceId: String) = waitFor("the card of $deviceId") {
            val i = home.adapter.data.indexOfFirst { (it as? HomeChannelInfo)?.deviceId == deviceId }
            if (i < 0) null else home.gridView!!.findViewHolderForAdapterPosition(i)?.itemView
        }
        fun LCMediaPlayActivity.controller() = (playFragment as LCMediaLivePreviewFragment).plugins["LivePreview_TYPE"] as LivePreviewController
        val offlineText = main.getString(R.string.mobile_common_bec_device_offline)
        val offline = card("CAM0000002").findViewById<TextView>(R.id.tvOffline)
        assertTrue(offline.visibility == View.VISIBLE && offline.text.toString() == offlineText)

        // The offline camera's live screen says so, and plays nothing.
        card("CAM0000002").performClick()
        val offlineScreen = Robolectric.buildActivity(LCMediaPlayActivity::class.java, nextStarted()).setup()
        val offlineCover = offlineScreen.get().controller().presenter3.coverViewAdapter.holders.get(0)!!
        until("the offline layout shows") { offlineCover.offlineLayout.isShown }
        ProgramStartTest.show("4-live-offline", offlineScreen.get().window.decorView)
        assertTrue(offlineCover.offlineLayout.height > 0 && offlineText in texts(offlineCover.offlineLayout))
        assertEquals("STOPPED", offlineScreen.get().controller().videoView.livePlugin.player.state)
        offlineScreen.pause().stop().destroy()

        // The online card's click shows the loading view (its animation at its size) while the channel is asked for.
        card("CAM0000001").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val loading = ShadowDialog.getLatestDialog().findViewById<CustomColorLottieView>(R.id.av_loading)
        assertTrue(loading.composition != null && loading.width > 0 && loading.height > 0)
        val open = nextStarted()
        assertEquals(LCMediaPlayActivity::class.java.name, open.component!!.className)
        val play = Robolectric.buildActivity(LCMediaPlayActivity::class.java, open).setup().get()
        // The live screen's voice-change helper builds its popup on first use.
        assertTrue(LivePreviewHelper(play.playFragment as LCMediaLivePreviewFragment).lazyInit.value is VerticalDefinitionDialog)
        val controller = play.controller()
        val live = controller.videoView.livePlugin
        val cover = controller.presenter3.coverViewAdapter.holders.get(0)!!
        // Once the video plays, the live screen's loading view and cover give way to it.
        until("the video plays, the loading view gone") { live.player.state == "PLAYING" && !cover.waitingLayout.isShown }
        ProgramStartTest.show("4-live", play.window.decorView)
        assertEquals("PLAYING", live.player.state)
        assertTrue(!cover.waitingLayout.isShown && !cover.coverView.isShown)
        val engine = MediaPlayWindow::class.java.getDeclaredField("mPlayerManager").apply { isAccessible = true }
        val stream = (engine.get(live.presenter.mediaWindow) as PlayerManager).stream
        assertTrue(stream, stream.endsWith("/media/live/CAM0000001/0?stream=0")) // the stand-in's live address

        // The record button starts a recording (its label's timer runs, the button selected) and stops it (both
        // gone): one video and its cover, no empty file.
        storageReady()
        val record = controller.ptzPanel!!.recordButton
        record.performClick()
        until("the recording starts") { live.presenter.mediaWindow.isRecording }
        until("the recording label shows, the record button selected") { cover.recordingText.isShown && record.isSelected }
        val startedAt = cover.recordingText.text.toString()
        until("the recording's timer runs") { cover.recordingText.text.toString() != startedAt }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        record.performClick()
        until("the recording's stop hides its label, the record button unselected") { !cover.recordingText.isShown && !record.isSelected }
        val files = File(LocalFileManager.getVideoDirectory(AppServices.requireAccountProvider().getUserId())).listFiles()!!.toList()
        assertEquals(files.toString(), listOf("jpg", "mp4"), files.map { it.extension }.sorted())
        assertTrue(files.toString(), files.all { it.length() > 0 } && files.map { it.nameWithoutExtension }.distinct().size == 1)

        // The menu key's definition dialog: Resolution, then SD plays the channel's SD stream (streamChannel 1).
        play.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU))
        val list = waitFor("the definition dialog") { controller.definitionDialog?.recyclerView }
        fun row(name: String) = waitFor("the row $name") { list.children.firstOrNull { it.findViewById<TextView>(R.id.definition_name)?.text?.toString() == name } }
        row(main.getString(R.string.play_multiple_views_resolution_icon)).performClick()
        row("SD").performClick()
        until("the SD stream plays") { live.player.state == "PLAYING" && (engine.get(live.presenter.mediaWindow) as PlayerManager).stream != stream }
        ProgramStartTest.show("4-live-sd", play.window.decorView)
        assertEquals("PLAYING", live.player.state)
        val sd = (engine.get(live.presenter.mediaWindow) as PlayerManager).stream
        assertTrue(sd, sd.endsWith("/media/live/CAM0000001/0?stream=1"))

        // The joystick: a press on its ring's right shows the right arrow, the finger moved to its left the left
        // one, and the release leaves the video playing.
        val rudder = controller.bottomBar!!.rudder
        val cx = if (rudder.width > 0) rudder.width / 2f else 100f // 100, 100 and 100 until it is laid out
        val cy = if (rudder.width > 0) rudder.height / 2f else 100f
        val ring = if (rudder.width > 0) (minOf(rudder.width, rudder.height) / 2 - 30) * 0.75f else 75f
        fun touch(action: Int, x: Float) = rudder.onTouchEvent(MotionEvent.obtain(0, 0, action, x, cy, 0))
        touch(MotionEvent.ACTION_DOWN, cx + ring)
        assertTrue(cover.durationRightIcon.visibility == View.VISIBLE)
        touch(MotionEvent.ACTION_MOVE, cx - ring)
        assertTrue(cover.durationLeftIcon.visibility == View.VISIBLE && cover.durationRightIcon.visibility != View.VISIBLE)
        touch(MotionEvent.ACTION_UP, cx - ring)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("PLAYING", live.player.state)

        // The window's stop: the cover shows, the play button is unselected.
        val playButton = controller.ptzPanel!!.playButton
        assertTrue(playButton.isSelected)
        playButton.performClick()
        until("the window stops to its cover") { live.player.state == "STOPPED" && cover.coverView.isShown && !playButton.isSelected }
    }

    @Test // the system re-creates the shown definition panel (a rotation): it comes back with its two rows
    fun theDefinitionPanelComesBackWhenItsScreenIsRecreated() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        DefinitionDialog(screen.get(), listOf("HD"), arrayListOf("HD"), "HD", true, null).show(screen.get().supportFragmentManager, "definition")
        shadowOf(Looper.getMainLooper()).idle()
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val panel = screen.get().supportFragmentManager.findFragmentByTag("definition") as DefinitionDialog<*>
        assertEquals(2, panel.recyclerView.adapter!!.itemCount)
    }
}
