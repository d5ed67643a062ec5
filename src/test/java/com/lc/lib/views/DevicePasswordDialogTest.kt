package com.lc.lib.views

// Device password (job 18): a device that needs one asks for it when its channel card is clicked on the
// home screen; the dialog sets the typed password on the device (a too-simple one is refused) and opens the
// live screen. The cloud keeps no password for this recorder, so its stream refuses a play without it and
// the live screen asks for the device password: a wrong one is refused with its text, the right one plays.
// The home's "play all" cell of the recorder does the same through its lock. A recorder whose media config holds its
// password (the cloud keeps none for it either) plays from its card without asking, as the device's account.

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import app.core.MmkvCache
import com.callevex.module.LCMediaPlayActivity
import com.callevex.module.fragment.LCMediaLivePreviewFragment
import com.lc.lib.R
import com.lc.lib.entity.HomeChannelInfo
import com.selradex.play.module.adapter.ItemDragAdapter
import com.selradex.play.module.fragment.LCMediaLivePreviewListFragment
import com.selradex.play.module.fragment.LCMulMediaPlayActivity
import com.tellaza.pad.base.R as PadR
import com.tellaza.pad.home.TvHomeFragment
import com.tellaza.pad.ui.VideoEncryptInputDialog
import com.tellaza.tv.main.MainActivity
import kotlinx.serialization.AppServices
import livepreview.LivePreviewController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testsupport.CloudStandIn
import testsupport.await
import testsupport.nextStarted
import testsupport.until
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class DevicePasswordDialogTest {
    @get:Rule val cloud = CloudStandIn()

    @Before
    fun logIn() {
        MmkvCache.getInstance("dh_data").putBoolean("IS_NEED_DECLARE_TIP", false)
        await { AppServices.requireAccountProvider().login("13800000002", "bob-pass-2", 0.0, 0.0, true, false, it) }
    }

    private fun <A : Activity> next(type: Class<A>): A = Robolectric.buildActivity(type, nextStarted()).setup().get()

    /** The device password dialog the screen shows: a wrong password is refused with its text, then the right one plays and it closes. */
    private fun enterDevicePassword(screen: FragmentActivity, password: String) {
        val dialog = waitFor("device password dialog") {
            screen.supportFragmentManager.findFragmentByTag("VIDEO_ENCRYPT_DIALOG") as VideoEncryptInputDialog?
        }
        waitFor("the dialog's texts") { dialog.titleView?.takeIf { dialog.isVisible } }
        assertEquals(screen.getString(R.string.device_manager_device_password), dialog.titleView.text.toString())
        assertEquals(screen.getString(R.string.common_confirm), dialog.confirmButton.text.toString())
        dialog.passwordInput.setText("Wrong-2026-pw")
        dialog.confirmButton.performClick()
        val wrong = screen.getString(R.string.live_view_enter_password_wrong)
        waitFor("the wrong password's text") { dialog.errorTipView.takeIf { it.text.toString() == wrong && it.visibility == View.VISIBLE } }
        dialog.passwordInput.setText(password)
        dialog.confirmButton.performClick()
        waitFor("the dialog to close") { true.takeIf { !dialog.isAdded } }
    }

    private fun lock(cell: ItemDragAdapter.DragViewHolder) = cell.presenter.getCoverViewAdapter().holders[0].replayIcon

    /** The home's "play all": the recorder's cell is locked; its lock asks for the device password and the cell plays. */
    private fun playAll(home: TvHomeFragment, password: String) {
        home.playAllCard!!.performClick()
        val multi = next(LCMulMediaPlayActivity::class.java)
        val cells = (multi.supportFragmentManager.findFragmentById(R.id.comment) as LCMediaLivePreviewListFragment).channelList!!
        val locked = listOf(PadR.mipmap.tv_live_locked_h, PadR.mipmap.video_btn_bigmode_jiami)
        val cell = waitFor("a locked cell") {
            (0 until cells.childCount).map { cells.getChildViewHolder(cells.getChildAt(it)) as ItemDragAdapter.DragViewHolder }
                .firstOrNull { lock(it).run { isShown && tag in locked } }
        }
        lock(cell).performClick()
        enterDevicePassword(multi, password)
        assertEquals("PLAYING", cell.windowPlayer.player.state)
    }

    private fun card(home: TvHomeFragment, deviceId: String) = waitFor("$deviceId's channel card") {
        val i = home.adapter.data.indexOfFirst { (it as? HomeChannelInfo)?.deviceId == deviceId }
        if (i < 0) null else home.gridView!!.findViewHolderForAdapterPosition(i)?.itemView
    }

    /** A recorder whose media config holds its password plays from its card as the device's account, asking nothing; the live screen's channel picker Cancel closes its side menu. */
    private fun playWithoutAsking(card: View) {
        card.performClick()
        val live = next(LCMediaPlayActivity::class.java)
        val fragment = live.playFragment as LCMediaLivePreviewFragment
        val controller = fragment.plugins["LivePreview_TYPE"] as LivePreviewController
        val plugin = controller.videoView.livePlugin
        until("the recorder plays") { plugin.player.state == "PLAYING" }
        assertNull(live.supportFragmentManager.findFragmentByTag("VIDEO_ENCRYPT_DIALOG"))
        assertEquals("admin", plugin.source!!.authName)
        assertEquals("HD", controller.ptzPanel!!.definitionText.text.toString())

        assertTrue(fragment.businessLayout!!.isShown)
        val picker = fragment.businessLayout!!.findViewWithTag<ViewGroup>("LivePreview_TYPE")
        picker.children.first { it.id == PadR.id.edit_cancle }.performClick() // its own Cancel, not a channel row's
        assertFalse(fragment.businessLayout!!.isShown)
    }

    @Test
    fun theRecordersAskForTheirDevicePasswordUnlessTheirMediaConfigHoldsIt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<TvHomeFragment>().single()
        val card = card(home, "NVR0000003")
        playWithoutAsking(card(home, "NVR0000004"))
        playAll(home, "admin789")

        card.performClick()
        val dialog = waitFor("password dialog") {
            main.supportFragmentManager.findFragmentByTag(SetPasswordInputDialog::class.java.name) as SetPasswordInputDialog?
        }
        val confirm = dialog.requireView().findViewById<TextView>(R.id.tv_confirm)
        assertEquals(main.getString(R.string.common_confirm), confirm.text.toString())

        dialog.passwordInput!!.setText("admin123") // on the list of weak passwords
        confirm.performClick()
        assertEquals(main.getString(R.string.mobile_common_password_too_simple), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isAdded)

        dialog.passwordInput!!.setText("Shop-2026-pw")
        confirm.performClick()
        waitFor("the dialog to close") { true.takeIf { !dialog.isAdded } }

        // The set password opens the channel's live screen, whose play is refused until the new password is given.
        val live = next(LCMediaPlayActivity::class.java)
        val player = ((live.playFragment as LCMediaLivePreviewFragment).plugins["LivePreview_TYPE"] as LivePreviewController).videoView.livePlugin.player
        enterDevicePassword(live, "Shop-2026-pw")
        assertEquals("PLAYING", player.state)
    }

    @Test // the device update dialog's "not now" closes it
    fun theUpdateDialogsNotNowClosesIt() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = DeviceUpdateAlertDialog()
        dialog.show(screen.supportFragmentManager, "update")
        shadowOf(Looper.getMainLooper()).idle()
        dialog.requireView().findViewById<TextView>(R.id.not_now_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }

    @Test // in landscape (960 × 540) the device update dialog fits the screen: 4/5 of its width and of its height
    fun theUpdateDialogFitsTheScreenInLandscape() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = DeviceUpdateAlertDialog()
        dialog.show(screen.supportFragmentManager, "update")
        shadowOf(Looper.getMainLooper()).idle()
        val size = dialog.dialog!!.window!!.attributes
        assertEquals(listOf(768, 432), listOf(size.width, size.height))
    }
}
