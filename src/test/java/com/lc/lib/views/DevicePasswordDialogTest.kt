package com.lc.lib.views

// Device password (job 18): a device that needs one asks for it when its channel card is clicked on the
// home screen; the dialog sets the typed password on the cloud (a too-simple one is refused), and the
// live screen's verify (IotDeviceController, IOTVerifyPasswordRequest) accepts it and refuses a wrong one.

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.base.ChannelFactory
import app.config2.AppConfigHolder
import app.dataflow.IotDeviceController
import app.util.StringUtil
import cloudstub.CloudServer
import com.lc.lib.R
import com.lc.lib.entity.HomeChannelInfo
import com.lc.stl.http.ResultResponse
import com.tellaza.pad.home.TvHomeFragment
import com.tellaza.tv.main.MainActivity
import kotlinx.serialization.h_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import task2.NetworkTaskCallback
import testsupport.await
import testsupport.startCloud
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DevicePasswordDialogTest {
    private lateinit var server: CloudServer

    @Before
    fun logIn() {
        server = startCloud()
        await { h_2.t().login("13800000002", "bob-pass-2", 0.0, 0.0, true, false, it) }
    }

    @After
    fun tearDown() = server.stop()

    private fun <T> waitFor(what: String, get: () -> T?): T {
        val end = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            get()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no $what")
    }

    /** The live screen's check of a device password, sent as its presenter sends it: null when accepted, else the code. */
    private fun verify(password: String): Int? {
        val channel = ChannelFactory.channels.values.first { it.deviceId == "NVR0000003" }
        val sent = StringUtil.encryptPassword(AppConfigHolder.instance.config.encryptIv, password, channel.deviceId)
        var answer: Int? = null
        IotDeviceController("LivePreviewPresenter").verifyPassword(channel, "admin", sent, object : NetworkTaskCallback<Void?>() {
            override fun onSuccess(response: ResultResponse<Void?>) { answer = 0 }
            override fun onFailure(response: ResultResponse<*>?): Boolean { answer = response!!.code(); return true }
        })
        return waitFor("verify answer") { answer }.takeIf { it != 0 }
    }

    @Test
    fun theDialogSetsTheDevicePasswordThatTheLiveScreenVerifies() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<TvHomeFragment>().single()
        val position = waitFor("NVR channel card") {
            home.adapter.data.indexOfFirst { it is HomeChannelInfo && it.deviceId == "NVR0000003" }.takeIf { it >= 0 }
        }
        val grid: RecyclerView = home.gridView!!
        grid.measure(960, 540)
        grid.layout(0, 0, 960, 540)
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val dialog = waitFor("password dialog") {
            main.supportFragmentManager.findFragmentByTag(SetPasswordInputDialog::class.java.name) as SetPasswordInputDialog?
        }
        val confirm = dialog.requireView().findViewById<android.widget.TextView>(R.id.tv_confirm)
        assertEquals(main.getString(R.string.common_confirm), confirm.text.toString())

        dialog.passwordInput!!.setText("admin123") // on the list of weak passwords
        confirm.performClick()
        assertEquals(main.getString(R.string.mobile_common_password_too_simple), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isAdded)

        dialog.passwordInput!!.setText("Shop-2026-pw")
        confirm.performClick()
        waitFor("the dialog to close") { true.takeIf { !dialog.isAdded } }

        h_2.y().showInfo("""[{"deviceId":"NVR0000003","channelId":0,"productId":"NVR-C4","mediaConfig":"{\"deviceAccount\":\"admin\"}"}]""")
        assertEquals(null, verify("Shop-2026-pw"))
        assertEquals(3036, verify("admin789")) // the live screen's "wrong password"
    }
}
