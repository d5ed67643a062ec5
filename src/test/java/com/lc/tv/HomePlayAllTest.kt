/*
 * Robolectric tests of the multi-view screen. The first test logs in, waits for two
 * HomeChannelInfo entries on the home tab, opens the multi-view screen from the play-all card, and
 * finds each cell by the device id its presenter reports. It then checks the online cell's video
 * and the offline cell's cover. Next it picks the 9-grid through a long press and checks that a
 * second play-all opens already in three columns, so the grid choice carries over to the next
 * screen. The other two tests build the grid popup and the grid panel on their own, on a bare
 * activity.
 */
package com.lc.tv

import android.app.Activity
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.handlers.MenuKeyListener
import com.lc.lib.entity.HomeChannelInfo
import com.lc.pad.R
import com.selradex.play.module.adapter.ItemDragAdapter
import com.selradex.play.module.fragment.LCMediaLivePreviewListFragment
import com.selradex.play.module.fragment.LCMulMediaPlayActivity
import com.tellaza.pad.home.TvHomeFragment
import com.tellaza.pad.ui.MulSelectItemDialog
import com.tellaza.pad.ui.MulSelectItemFragmentDialog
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
import testsupport.nextStarted
import testsupport.startLoggedIn
import testsupport.texts
import testsupport.until
import testsupport.waitFor

/**
 * "Play all" from the home tab: the multi-screen plays the online camera in its cell and shows the offline
 * camera's cell as offline, each cell's picture (the video or the cover) on screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class HomePlayAllTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = ProgramStartTest.startServer()
        @AfterClass @JvmStatic fun stopServer() = ProgramStartTest.stopServer()
    }

    @Test
    fun playAllShowsTheOfflineCellAloneAsOffline() {
        val main = startLoggedIn()
        val home = main.supportFragmentManager.findFragmentById(R.id.main_content) as TvHomeFragment
        // Only HomeChannelInfo entries are counted, so other items in the adapter's data do not
        // count toward the two.
        until("the home list shows both cameras") { home.adapter.data.count { it is HomeChannelInfo } == 2 }

        home.playAllCard!!.performClick()
        // Robolectric does not start the activity itself: nextStarted gives the intent the click
        // started, and setup runs that activity up to resumed.
        val mul = Robolectric.buildActivity(LCMulMediaPlayActivity::class.java, nextStarted()).setup().get()
        val fragment = mul.supportFragmentManager.findFragmentById(R.id.comment) as LCMediaLivePreviewListFragment
        // The RecyclerView lays out its children later than setup, so the test waits until both
        // cells exist.
        until("both cells are laid out") { (fragment.channelList?.childCount ?: 0) == 2 }
        val list = fragment.channelList!!
        // The order of the children does not matter, because cell looks each one up by device id.
        // first throws if no cell has that id.
        val cells = (0 until 2).map { list.getChildViewHolder(list.getChildAt(it)) as ItemDragAdapter.DragViewHolder }
        fun cell(deviceId: String) = cells.first { it.presenter.getCurrentDeviceInfo()?.deviceId == deviceId }
        val online = cell("CAM0000001")
        val offline = cell("CAM0000002")
        // Only the online cell is awaited. The offline cell is expected to stay STOPPED.
        until("the online camera plays") { online.windowPlayer.player.state == "PLAYING" }
        // Runs the main-looper work still pending, so the views show the playing state before the
        // snapshot.
        shadowOf(Looper.getMainLooper()).idle()
        ProgramStartTest.show("5-play-all", mul.window.decorView)

        val offlineText = mul.getString(R.string.mobile_common_bec_device_offline)
        // The cell's texts are put into the failure message, so a failure shows what the online
        // cell displayed.
        assertTrue(texts(online.itemView).toString(), offlineText !in texts(online.itemView))
        val video = online.windowPlayer.view!!.textureView
        assertTrue(video.isShown && video.height > 0 && !online.presenter.getCoverViewAdapter().holders.get(0)!!.coverView.isShown)

        // The offline cell must show exactly one text, the offline text, and no other.
        assertEquals(listOf(offlineText), texts(offline.itemView))
        assertEquals("STOPPED", offline.windowPlayer.player.state)
        val picture = offline.presenter.getCoverViewAdapter().holders.get(0)!!.coverImage
        // A non-null drawable with a height above 0 means the cover picture is really drawn, not
        // just a shown but empty view.
        assertTrue(picture.isShown && picture.height > 0 && picture.drawable != null)

        // A long press on a cell offers the grids; the 9-grid puts the cells in three columns, and the next
        // "play all" opens with it.
        fun threeColumns(list: RecyclerView) = (list.layoutManager as GridLayoutManager).spanCount == 3 &&
            list.children.toList().let { cells -> cells.size == 2 && cells.all { it.width == list.width / 3 } }
        // A long press on the first cell opens the grid choice as a MulSelectItemFragmentDialog,
        // tagged with its class name.
        list.getChildAt(0).performLongClick()
        val nineGrid = mul.getString(R.string.tv_play_multiple_views_9gird)
        // The row is found by its label text. waitFor returns the row once the dialog's view and
        // list exist, and the row is then clicked.
        waitFor("the 9-grid row") {
            (mul.supportFragmentManager.findFragmentByTag(MulSelectItemFragmentDialog::class.java.name) as MulSelectItemFragmentDialog?)
                ?.view?.findViewById<RecyclerView>(R.id.defnition_recyclerview)?.children
                ?.firstOrNull { it.findViewById<TextView>(R.id.definition_name)?.text?.toString() == nineGrid }
        }.performClick()
        // Three columns means a span count of 3 and each cell a third of the list's width, using
        // integer division. A list 960 wide, for example, gives two cells of 320.
        until("the cells stand in three columns") { threeColumns(list) }
        // The home fragment is still alive, because the main activity was never destroyed, so its
        // card can be clicked again.
        home.playAllCard!!.performClick()
        val next = Robolectric.buildActivity(LCMulMediaPlayActivity::class.java, nextStarted()).setup().get()
        val nextList = (next.supportFragmentManager.findFragmentById(R.id.comment) as LCMediaLivePreviewListFragment).channelList
        // The new screen's list must stand in three columns with no further choice made, which
        // shows the 9-grid was kept between the two screens.
        until("the next play-all stands in three columns") { nextList != null && threeColumns(nextList) }
    }

    @Test
    fun theGridPopupsRowClosesItOnTheMenuKey() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The popup gets an empty View as content, because only its dismissal is checked.
        val popup = MulSelectItemDialog().apply { contentView = View(activity) }
        popup.showAtLocation(activity.window.decorView, Gravity.END, 0, 0)
        // View.dispatchKeyEvent returns true only when the OnKeyListener reports the key as
        // handled. The assertion therefore needs MenuKeyListener both to handle the menu key and
        // to dismiss the popup.
        val row = View(activity).apply { setOnKeyListener(MenuKeyListener(popup)) }
        assertTrue(row.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)) && !popup.isShowing)
    }

    @Test // the system re-creates the shown grid panel (a rotation): it comes back with its two rows
    fun theGridPanelComesBackWhenItsScreenIsRecreated() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        MulSelectItemFragmentDialog(screen.get(), 2) {}.show(screen.get().supportFragmentManager, "grids")
        // Idling commits the show transaction, so the panel is really added before the activity is
        // re-created.
        shadowOf(Looper.getMainLooper()).idle()
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // After recreate, the panel is the one the fragment manager restored under the "grids"
        // tag, not the object built above.
        val panel = screen.get().supportFragmentManager.findFragmentByTag("grids") as MulSelectItemFragmentDialog
        assertEquals(2, panel.requireView().findViewById<RecyclerView>(R.id.defnition_recyclerview).adapter!!.itemCount)
    }
}
