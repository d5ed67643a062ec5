package com.lc.login.component

import android.os.Looper
import cloudstub.CloudServer
import com.dh.user.data.UniUserInfo
import com.lc.login.component.data.GetLoginQRCodeInfo
import com.telberen.client.api.user.account.QueryLoginQRCode
import config.AppRepo
import http.civil.CivilClientUtil
import kotlinx.serialization.h_2
import net.melsatia.ResultCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    private lateinit var server: CloudServer

    @Before
    fun setUp() {
        server = CloudServer.start(null, 0)
        AppRepo.holder                                  // the server settings, read as at start
        CivilClientUtil.setHostAndPort(server.host, 0)  // the app's client goes to the stand-in
    }

    @After
    fun tearDown() = server.stop()

    /** Runs a request of the provider and waits (main looper) for its callback. */
    private fun await(call: (ResultCallback) -> Unit): Any {
        var result: Any? = null
        var error: Exception? = null
        call(object : ResultCallback {
            override fun onSuccess(obj: Any) { result = obj }
            override fun onError2(exc: Exception) { error = exc }
        })
        val end = System.currentTimeMillis() + 15000
        while (result == null && error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        error?.let { throw it }
        return result!!
    }

    @Test // job 3, then job 2 with the stored account
    fun passwordLoginThenAutoLogin() {
        val user = await { h_2.t().login("13800000001", "alice-pass-1", 0.0, 0.0, true, false, it) } as UniUserInfo
        assertEquals("Alice", user.nickName)
        assertTrue(h_2.t().isLoggedIn()!!)
        assertEquals(true, await { h_2.t().autoLogin(0.0, 0.0, it) })
    }

    @Test // job 4
    fun qrCodeLoginOnceAPhoneConfirms() {
        val code = await { h_2.t().getLoginQRCode(200f, 200f, it) } as GetLoginQRCodeInfo
        server.confirmQrCode(code.getLoginCode(), "alice@example.com")
        val state = await { h_2.t().queryLoginQRCode(code.getLoginCode(), it) } as QueryLoginQRCode.ResponseData
        assertEquals("login", state.status)
        val user = await { h_2.t().login("token/" + state.username, state.token, 0.0, 0.0, false, false, it) } as UniUserInfo
        assertEquals(1001L, user.userId)
    }
}
