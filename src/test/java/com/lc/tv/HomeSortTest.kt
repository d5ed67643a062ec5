/*
 * Robolectric test of sorting the home cards by remote keys. It turns touch mode off and gives the
 * window focus, then sends key events through the ViewRootImpl input path, so focus and long-press
 * handling run as they do for a real remote. Each press sends a down, idles the main looper for
 * the hold time, sends an up, then idles 300 ms for the result. The order is read as the adapter's
 * device ids before and after the sort, and again after two refreshes once the adapter holds a new
 * list.
 */
package com.lc.tv

import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import com.lc.lib.entity.HomeChannelInfo
import com.lc.pad.R
import com.tellaza.pad.home.TvHomeFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowViewRootImpl
import testsupport.startLoggedIn
import testsupport.until
import java.time.Duration

/** The home tab's sort (job 8) from the start: a card the remote's keys move keeps its place through two Refreshes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class HomeSortTest {
    /**
     * A single server serves every test of the class.
     */
    companion object {
        @BeforeClass @JvmStatic fun startServer() = ProgramStartTest.startServer()
        @AfterClass @JvmStatic fun stopServer() = ProgramStartTest.stopServer()
    }

    @Test
    fun aCardMovedByTheSortKeysKeepsItsPlaceAfterTwoRefreshes() {
        // Touch mode is turned off before the activity starts, so the D-pad keys move focus
        // between the views.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false) // a TV, run by its remote control
        val main = startLoggedIn()
        val home = main.supportFragmentManager.findFragmentById(R.id.main_content) as TvHomeFragment
        val root = main.window.decorView.viewRootImpl
        // Key input and focus changes reach views only when the window has focus.
        Shadow.extract<ShadowViewRootImpl>(root).callWindowFocusChanged(true) // the app is in front
        until("the home list shows both cameras") { home.adapter.data.count { it is HomeChannelInfo } == 2 }
        fun order() = home.adapter.data.map { it.deviceId }
        // The down and up events share one down time, so the framework sees one press held for
        // holdMs. A hold of 1000 ms, against the 50 ms of a plain press, makes the center press a
        // long press.
        fun press(key: Int, holdMs: Long = 50) { // into the window's input, as the remote's keys come
            val down = SystemClock.uptimeMillis()
            root.dispatchInputEvent(KeyEvent(down, down, KeyEvent.ACTION_DOWN, key, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs))
            root.dispatchInputEvent(KeyEvent(down, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, key, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        }
        val shown = order()
        press(KeyEvent.KEYCODE_DPAD_DOWN) // from "Play all" to the first card
        press(KeyEvent.KEYCODE_DPAD_CENTER, 1000) // held: the sort starts
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        // With the two cards [A, B], moving the first one to the right gives [B, A], the reverse
        // of the starting order.
        assertEquals(shown.reversed(), order())
        // The list object is kept, so that the identity check below can tell when the adapter's
        // data is replaced.
        val sorted = home.adapter.data
        repeat(2) {
            main.findViewById<View>(R.id.cvRefresh).performClick()
            until("the refreshed list shows") { home.contentLayout!!.isShown }
        }
        // Using !== ensures the order check reads the reloaded list, not the list the sort left
        // behind.
        until("the list is read again") { home.adapter.data !== sorted }
        assertEquals(shown.reversed(), order())
    }
}
