package com.tellaza.pad.mine.provider

// PENDING (P11): the account page's "is this phone or e-mail taken?" check, through the app's own
// AccountProvider (h_2.t()) against the cloud stand-in. It compiles once the import cycle
// (AccountProvider, h_2 ...) is in the build: put it under src/test/java/com/tellaza/pad/mine/provider/ then.

import android.os.Looper
import cloudstub.CloudServer
import com.dh.user.data.UniAccountUniversalInfo
import config.AppRepo
import http.civil.CivilClientUtil
import kotlinx.serialization.h_2
import net.melsatia.ResultCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MineAccountTest {
    private lateinit var server: CloudServer

    @Before
    fun setUp() {
        server = CloudServer.start(null, 0)
        AppRepo.holder
        CivilClientUtil.setHostAndPort(server.host, 0)
        await { h_2.t().login("13800000001", "alice-pass-1", 0.0, 0.0, true, false, it) }
    }

    @After
    fun tearDown() = server.stop()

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

    private fun exists(info: UniAccountUniversalInfo): Any = await { h_2.t().checkAccountExists(info, it) }

    @Test // job 16: changing to another user's phone or e-mail stops before a code is sent
    fun anotherUsersPhoneOrEmailIsTaken() {
        assertEquals(true, exists(UniAccountUniversalInfo.createPhoneInfo("13800000002", UniAccountUniversalInfo.Usage.BindAccount)))
        assertEquals(true, exists(UniAccountUniversalInfo.createEmailInfo("bob@example.com", UniAccountUniversalInfo.Usage.BindAccount)))
    }

    @Test // job 16: a phone nobody has may be bound
    fun unknownPhoneIsFree() {
        assertEquals(false, exists(UniAccountUniversalInfo.createPhoneInfo("13900000009", UniAccountUniversalInfo.Usage.BindAccount)))
    }
}
